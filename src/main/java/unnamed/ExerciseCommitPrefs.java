/*
 * Reads cached version info to report whether an update exists and how often to check for one, and
 * stores two integer counters in the user preferences under fixed keys. Both counter getters
 * return 0 when nothing is stored.
 */
package unnamed;

import com.vallenix.android.common.data.VersionInfo;

public final class ExerciseCommitPrefs {
    private static final String KEY_COMMIT_EXERCISE_COUNT = "commit.exercise.count";
    private static final String KEY_COMMIT_EXERCISE_PROMOTION_COUNT = "commit.exercise.promotion.count";

    /**
     * Returns false when no version info has been cached yet; otherwise the cached info decides.
     */
    public static boolean hasNewVersion() {
        VersionInfo versionInfo = UniPrefStore.getInstance().loadVersionInfo();
        if (versionInfo == null) {
            return false;
        }

        return versionInfo.hasNewVersion();
    }

    /**
     * One day in milliseconds when the running version name compares equal to the cached minimum
     * version, ten days otherwise, including when nothing is cached. 24 × 60 × 60 × 1000 =
     * 86,400,000, and ten times that is 864,000,000; both fit in int before widening to long.
     */
    public static long getUpdateInterval() {
        VersionInfo versionInfo = UniPrefStore.getInstance().loadVersionInfo();
        boolean atMinVersion = false;
        if (versionInfo != null) {
            String currentVersion = NetworkUtils.getVersionName();
            int cmpResult = VersionComparator.compareVersion(currentVersion, versionInfo.getMinVersion(), true);
            atMinVersion = cmpResult == 0;
        }
        return atMinVersion ? 1000 * 60 * 60 * 24 : 1000 * 60 * 60 * 24 * 10;
    }

    public static int getCommitExerciseCount() {
        return PrefsHelper.getInt(
                UniPrefStore.getUserPrefs(), KEY_COMMIT_EXERCISE_COUNT, 0);
    }

    public static void setCommitExerciseCount(int count) {
        PrefsHelper.putInt(
                UniPrefStore.getUserPrefs(), KEY_COMMIT_EXERCISE_COUNT, count);
    }

    public static int getCommitPromotionCount() {
        return PrefsHelper.getInt(
                UniPrefStore.getUserPrefs(), KEY_COMMIT_EXERCISE_PROMOTION_COUNT, 0);
    }

    public static void setCommitPromotionCount(int count) {
        PrefsHelper.putInt(
                UniPrefStore.getUserPrefs(), KEY_COMMIT_EXERCISE_PROMOTION_COUNT, count);
    }

}
