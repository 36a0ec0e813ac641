package unnamed;

import com.vallenix.android.uni.data.exercise.Exercise;

/**
 * Sheet type codes: 1 paper, 3 keypoint exercise, 10 topic task, 11 jam, 20 exam (questions shown
 * but not answered here).
 */
public final class SheetTypes {

    public static boolean isPaper(int type) {
        return type == 1;
    }

    public static boolean isTopicTask(int type) {
        return type == 10;
    }

    public static boolean isJam(int type) {
        return type == 11;
    }

    public static boolean isExamType(int type) {
        return type == 20;
    }

    /**
     * The answer card lists a sheet's questions for every type but the exam.
     */
    public static boolean isSupported(int type) {
        return !isExamType(type);
    }

    public static boolean isExam(Exercise exercise) {
        return exercise != null && exercise.getSheet() != null && isExamType(exercise.getSheet().getType());
    }

    /**
     * Papers are set by the exam, not by the user's syllabus, so they are never out of range.
     */
    public static boolean isRangeCheckExempt(Exercise exercise) {
        return exercise == null || exercise.getSheet() == null || isPaper(exercise.getSheet().getType());
    }
}
