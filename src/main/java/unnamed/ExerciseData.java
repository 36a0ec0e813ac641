package unnamed;

import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The questions of an exercise's sheet that a pager shows, in order: their ids, the sheet index
 * of each shown position, and the chapters recounted over the shown questions. Subclasses choose
 * the questions through accepts; this one shows them all. Call init before use.
 */
public class ExerciseData {

    public final Exercise exercise;
    public int[] questionIds;
    public int[] questionIndexes;
    public boolean[] locked;
    public boolean[] questionFlags;
    public Chapter[] chapters;
    private int[] positions;
    private List<Integer> questionIdList;

    public ExerciseData(Exercise exercise) {
        this.exercise = exercise;
    }

    public void init() {
        int[] sheetIds = exercise.getSheet().getQuestionIds();
        Chapter[] sheetChapters = exercise.getSheet().getChapters();
        if (sheetChapters == null || sheetChapters.length == 0) {
            Chapter all = new Chapter();
            all.setQuestionCount(sheetIds.length);
            sheetChapters = new Chapter[]{all};
        }
        positions = new int[sheetIds.length];
        Arrays.fill(positions, -1);
        List<Integer> ids = new ArrayList<Integer>();
        List<Integer> indexes = new ArrayList<Integer>();
        List<Chapter> shownChapters = new ArrayList<Chapter>();
        int sheetIndex = 0;
        for (Chapter sheetChapter : sheetChapters) {
            int count = 0;
            for (int i = 0; i < sheetChapter.getQuestionCount() && sheetIndex < sheetIds.length; i++, sheetIndex++) {
                if (accepts(ids.size(), sheetIndex)) {
                    positions[sheetIndex] = ids.size();
                    ids.add(sheetIds[sheetIndex]);
                    indexes.add(sheetIndex);
                    count++;
                }
            }
            if (count > 0) {
                Chapter chapter = new Chapter(sheetChapter);
                chapter.setQuestionCount(count);
                shownChapters.add(chapter);
            }
        }
        questionIdList = ids;
        questionIds = new int[ids.size()];
        questionIndexes = new int[ids.size()];
        for (int i = 0; i < questionIds.length; i++) {
            questionIds[i] = ids.get(i);
            questionIndexes[i] = indexes.get(i);
        }
        locked = new boolean[questionIds.length];
        questionFlags = new boolean[questionIds.length];
        chapters = shownChapters.toArray(new Chapter[0]);
    }

    /**
     * Whether the question at sheet index questionIndex is shown, at the given position.
     */
    protected boolean accepts(int position, int questionIndex) {
        return true;
    }

    public List<Integer> getQuestionIds() {
        return questionIdList;
    }

    /**
     * The shown position of a sheet index, or -1 when it is not shown.
     */
    public int indexOf(int questionIndex) {
        return questionIndex >= 0 && questionIndex < positions.length ? positions[questionIndex] : -1;
    }

    public int getPosition(int questionIndex) {
        return indexOf(questionIndex);
    }

    /**
     * The answer of a shown position, kept under its sheet index.
     */
    public UserAnswer getUserAnswer(int arrayIndex) {
        return exercise.getUserAnswers().get(questionIndexes[arrayIndex]);
    }

    public UserAnswer getAnswerAt(int questionIndex) {
        return getUserAnswer(questionIndex);
    }
}
