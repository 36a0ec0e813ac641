/*
 * Moves exercises and exercise reports between the remote APIs and the user's local tables.
 * getExercise returns a submitted local copy when there is one, and otherwise fetches remotely and
 * saves through saveExercise. saveExercise keeps a local copy that is newer and not of a lower
 * version. Exercise rows are keyed by courseId, userId and id, while report rows are keyed by
 * userId, courseId and id, and both the reads and the writes follow that order. When no user is
 * logged in, the error is logged, reads return null and writes are skipped.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.exception.NotLoginException;

public class ExerciseRepository extends UserScopedManager {

    private static volatile ExerciseRepository instance;

    private ExerciseRepository() {
    }

    public static ExerciseRepository getInstance() {
        if (instance == null) {
            synchronized (ExerciseRepository.class) {
                if (instance == null) {
                    instance = new ExerciseRepository();
                }
            }
        }
        return instance;
    }

    public final Exercise fetchExercise(int courseId, long exerciseId, boolean forSubmit, boolean save) {
        // syncCall gets null as its first argument and the forSubmit flag as its second; its
        // result is cast to Exercise.
        Exercise exercise = (Exercise) new ExerciseFetcher(this, courseId, exerciseId).syncCall(null, forSubmit);
        // When saving, the returned object may be the stored local copy rather than the fetched
        // one, because saveExercise can keep the local version.
        return save ? saveExercise(courseId, exercise, true) : exercise;
    }

    public static Exercise saveExercise(int courseId, Exercise exercise, boolean checkTimestamp) {
        // A null exercise, or one without a sheet, is returned as is and never stored.
        if (exercise == null || exercise.getSheet() == null) {
            return exercise;
        }
        if (checkTimestamp) {
            Exercise localExercise = ExerciseRepository.getLocalExercise(courseId, exercise.getId());
            // Example: a local copy with updated time 200 and version 3 beats a remote one with
            // time 100 and version 3, and is returned without any write. If the remote one has
            // version 4, the remote one is saved.
            if (localExercise != null) {
                // Keep the local copy when it is newer and not of an older version
                if ((localExercise.getUpdatedTime() > exercise.getUpdatedTime())
                        && (localExercise.getVersion() >= exercise.getVersion())) {
                    exercise = localExercise;
                    return exercise;
                }
            }
        }
        try {
            ExerciseTable exerciseTable = TableRegistry.getExerciseTable();
            // getInstance is called only for its effect; its result is discarded, and the id comes
            // from the static getUserId2. The same order is used in every method below.
            UserLogic.getInstance();
            final int userId = UserLogic.getUserId2();
            long exerciseId = exercise.getId();
            try {
                exerciseTable.replaceRow(courseId, userId, exerciseId, exercise.writeJson());
            } catch (Exception e) {
                Logger.error(exerciseTable, "", e);
            }
        } catch (NotLoginException e) {
            Logger.error("saveExercise", "", e);
        }
        return exercise;
    }

    /**
     * Returns null when no user is logged in, and otherwise whatever queryOne yields for that
     * course, user and exercise.
     */
    public static Exercise getLocalExercise(int courseId, long exerciseId) {
        Exercise exercise;
        try {
            ExerciseTable table = TableRegistry.getExerciseTable();
            UserLogic.getInstance();
            final int userId = UserLogic.getUserId2();
            exercise = table.queryOne(
                    table.selectColumnsWhere("json", ExerciseTable.equalsClause("courseId",
                            "userId", "id")), new ExerciseMapper(), courseId, userId,
                    exerciseId);
        } catch (NotLoginException e) {
            Logger.error("getExerciseFromLocal", "", e);
            exercise = null;
        }
        return exercise;
    }

    public static void deleteLocalExercise(int courseId, long exerciseId) {
        try {
            ExerciseTable table = TableRegistry.getExerciseTable();
            UserLogic.getInstance();
            final int userId = UserLogic.getUserId2();
            // The delete clause matches the key order used by getLocalExercise, so it removes the
            // same row.
            table.execArgs(
                    table.deleteWhere(ExerciseTable.equalsClause("courseId", "userId", "id")),
                    courseId, userId, exerciseId);
        } catch (NotLoginException e) {
            Logger.error("deleteExerciseFromLocal", "", e);
        }
    }

    /**
     * A local copy that is not submitted is ignored. In that case the exercise is fetched again
     * and saved, which goes through the timestamp check.
     */
    public final Exercise getExercise(int courseId, long exerciseId, boolean forSubmit) {
        Exercise localExercise = getSubmittedLocalExercise(courseId, exerciseId);

        if (localExercise != null && localExercise.isSubmitted()) {
            return localExercise;
        } else {
            Exercise exercise = fetchExercise(courseId, exerciseId, forSubmit, true);
            return exercise;
        }
    }

    public static Exercise getSubmittedLocalExercise(int courseId, long exerciseId) {
        Exercise localExercise = getLocalExercise(courseId, exerciseId);
        if (localExercise == null || !localExercise.isSubmitted()) {
            return null;
        }
        return localExercise;
    }

    /**
     * The version is used only for the remote request. A report that is already stored locally is
     * returned whatever its version, and a fetched report is stored only when it is non-null.
     */
    public static ExerciseReport getExerciseReport(int courseId, long exerciseId, int version) {
        ExerciseReport exerciseReport = getLocalExerciseReport(courseId, exerciseId);
        if (exerciseReport == null) {
            GetExerciseReportApi getTask = new GetExerciseReportApi(courseId, exerciseId, version);
            // The fetch runs with the app's current activity as its argument.
            exerciseReport = getTask.syncCall(AppController.getInstance().currentActivity);
            if (exerciseReport != null) {
                saveExerciseReport(courseId, exerciseReport);
            }
        }
        return exerciseReport;
    }

    public static ExerciseReport getLocalExerciseReport(int courseId, long exerciseId) {
        ExerciseReport report;
        try {
            ExerciseReportTable exerciseReportTable = TableRegistry.getExerciseReportTable();
            UserLogic.getInstance();
            final int userId = UserLogic.getUserId2();
            report = exerciseReportTable.queryOne(
                    exerciseReportTable.selectColumnsWhere("json",
                            ExerciseReportTable.equalsClause("userId", "courseId", "id")),
                    new ExerciseReportMapper(), userId, courseId, exerciseId);
        } catch (NotLoginException e) {
            Logger.error("getExerciseReportFromLocal", "", e);
            report = null;
        }
        return report;
    }

    public static void saveExerciseReport(int courseId, ExerciseReport exerciseReport) {
        try {
            ExerciseReportTable exerciseReportTable = TableRegistry.getExerciseReportTable();
            UserLogic.getInstance();
            final int userId = UserLogic.getUserId2();
            // The row id comes from the report itself, not from a parameter, so it matches what
            // getLocalExerciseReport queries only if the report carries the right exercise id.
            long exerciseId = exerciseReport.getExerciseId();
            exerciseReportTable.replaceRow(userId, courseId, exerciseId, exerciseReport.writeJson());
        } catch (NotLoginException e) {
            Logger.error("saveExerciseReport", "", e);
        }
    }

}
