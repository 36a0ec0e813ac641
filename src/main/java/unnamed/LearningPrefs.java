/*
 * Groups per-user preference helpers for learning screens: an exercise commit counter, guide-seen
 * flags, the course keypoint tree id, closed hard notifications, a soup index and start date, and
 * syllabus flags. Most static helpers use the current user's prefs in UniPrefStore. The instance
 * methods and the syllabus-tip pair pass a user id to the shared prefs; getUserId gives -1 when
 * nobody is logged in. Closed notifications are stored as one JSON map of id to close time and
 * rewritten whole on each change.
 */
package unnamed;

import com.vallenix.android.uni.data.frog.PhaseFrogData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class LearningPrefs extends UserScopedStore
{
    private static volatile LearningPrefs instance;

    private LearningPrefs() {
    }

    public static LearningPrefs getInstance() {
        if (LearningPrefs.instance == null) {
            synchronized (LearningPrefs.class) {
                if (LearningPrefs.instance == null) {
                    LearningPrefs.instance = new LearningPrefs();
                }
            }
        }
        return LearningPrefs.instance;
    }

    /**
     * Defaults to 0 when unset.
     */
    public static int getCommitExerciseCount() {
        return UniPrefStore.getInstance().getInt(UniPrefStore.getUserPrefs(), "commit.exercise.count", 0);
    }

    public static void incrementCommitExerciseCount() {
        // Read then write: an unset count of 0 becomes 1.
        final int count = getCommitExerciseCount() + 1;
        UniPrefStore.getInstance().putInt(UniPrefStore.getUserPrefs(), "commit.exercise.count", count);
    }

    public static void markUserReportGuideSeen() {
        UniPrefStore.getInstance().setUserBoolean("guide.user.report", true);
    }

    public static boolean isQuickExerciseGuideShown() {
        return UniPrefStore.getInstance().getUserBoolean("guide.quick.exercise");
    }

    public static void markQuickExerciseGuideSeen() {
        UniPrefStore.getInstance().setUserBoolean("guide.quick.exercise", true);
    }

    /**
     * The id is stored per user and per api/courseId pair through the sync table, the same pair
     * setCourseTreeId writes.
     */
    public static int getCourseTreeId(final int courseId) {
        final CourseKeypointTreeApi courseKeypointTreeApi = new CourseKeypointTreeApi();
        return TableRegistry.getUserSyncDataTable().getSensInt(SyncSensHelper.buildIds(courseKeypointTreeApi, courseId), courseKeypointTreeApi, "course.tree.id");
    }

    public static void setCourseTreeId(final CourseKeypointTreeApi courseKeypointTreeApi, final int courseId, final int treeId) {
        TableRegistry.getUserSyncDataTable().edit(SyncSensHelper.buildIds(courseKeypointTreeApi, courseId), courseKeypointTreeApi).putInt("course.tree.id", treeId).commit();
    }

    /**
     * Joins the prefix with courseId, then with treeId, giving a distinct key for each pair.
     */
    public static String keypointIndexKey(final int courseId, final int treeId) {
        return UniPrefStore.joinKey(UniPrefStore.joinKeyWithInt("course.tree.keypoint.index", courseId), String.valueOf(treeId));
    }

    public final Map<Integer, Long> getClosedNotificationIds() {
        // A missing or empty string yields an empty map; otherwise the stored JSON is parsed as id
        // to close time in milliseconds.
        final String stringForUser = UniPrefStore.getSharedPrefs().getString(this.getUserId(), "hard.notification.closed.ids", null);
        Map<Integer, Long> map;
        if (StringUtils2.isEmpty(stringForUser)) {
            map = new HashMap<Integer, Long>(0);
        }
        else {
            map = JsonParser.fromJsonType(stringForUser, new TypeToken<Map<Integer, Long>>() {});
        }
        return map;
    }

    public final void closeNotification(final int n) {
        final Map<Integer, Long> closedNotificationIds = this.getClosedNotificationIds();
        // Closing an already closed id replaces its time with now.
        closedNotificationIds.put(n, System.currentTimeMillis());
        final String json = JsonParser.toJson(closedNotificationIds, new TypeToken<Map<Integer, Long>>() {});
        UniPrefStore.getSharedPrefs().edit(this.getUserId()).putString("hard.notification.closed.ids", json).commit();
    }

    /**
     * Defaults to 0 when unset.
     */
    public final int getSoupCurrentIdIndex() {
        return UniPrefStore.getSharedPrefs().getInt(this.getUserId(), "soup.current.id.index", 0);
    }

    /**
     * Written for the current user; when nobody is logged in, getUserId returns -1 and that id is
     * used.
     */
    public final void setSoupCurrentIdIndex(final int n) {
        UniPrefStore.getSharedPrefs().edit(this.getUserId()).putInt("soup.current.id.index", n).commit();
    }

    /**
     * The date is stored as the int the caller gives, with no conversion.
     */
    public final void setSoupStartDate(final int n) {
        UniPrefStore.getSharedPrefs().edit(this.getUserId()).putInt("soup.current.start.date", n).commit();
    }

    public static void markSyllabusManually(final int n, final boolean useTip) {
        // Only the first call for a given n writes the flag; the click event is logged at that
        // point, and only when useTip is false.
        if (!isSyllabusManually(n)) {
            UniPrefStore.getInstance().setUserBoolean(UniPrefStore.joinKey("set.syllabus.manually", String.valueOf(n)), true);
            if (!useTip) {
                FrogTracker.getInstance().log(new PhaseFrogData("/click", "Course", "doneoutline"));
            }
        }
    }

    /**
     * Keyed per n through joinKey, so each value of n has its own flag.
     */
    public static boolean isSyllabusManually(final int n) {
        return UniPrefStore.getInstance().getUserBoolean(UniPrefStore.joinKey("set.syllabus.manually", String.valueOf(n)));
    }

    /**
     * Takes the user id from the caller and defaults to false.
     */
    public static boolean isSyllabusTipClosed(final int userId) {
        return UniPrefStore.getSharedPrefs().getBoolean(userId, "syllabus.tip.closed", false);
    }

    public static void setSyllabusTipClosed(final int userId, final boolean closed) {
        UniPrefStore.getSharedPrefs().edit(userId).putBoolean("syllabus.tip.closed", closed).commit();
    }
}
