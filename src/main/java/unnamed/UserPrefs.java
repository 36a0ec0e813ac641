package unnamed;

/**
 * Per-user flags for the first-use guides the user has gone through.
 */
public class UserPrefs {
    private static UserPrefs instance;

    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public static void markUserReportGuideSeen() {
        UniPrefStore.setUserBoolean("guide.user.report.seen", true);
    }

    public static void markQuickExerciseGuideSeen() {
        UniPrefStore.setUserBoolean("guide.quick.exercise.seen", true);
    }
}
