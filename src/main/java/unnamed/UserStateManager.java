/*
 * Singleton of static helpers for user-level flags: update or feedback notices, an unread-message
 * reminder kept in user prefs, and a check for committed exercises.
 */
package unnamed;

import com.vallenix.android.s.data.exercise.ExerciseInfo;

import java.util.List;

public class UserStateManager extends UserScopedManager {
    private static volatile UserStateManager instance;

    private UserStateManager() {
    }

    public static UserStateManager getInstance() {
        if (instance == null) {
            synchronized (UserStateManager.class) {
                if (instance == null) {
                    instance = new UserStateManager();
                }
            }
        }
        return instance;
    }

    public static boolean hasNewVersionOrUnread() {
        return ExerciseCommitPrefs.hasNewVersion() || FeedbackStore.getInstance().hasNewFeedback();
    }

    /**
     * The getter and setter share the same preference key.
     */
    public static boolean isUnreadMessageReminderOn() {
        return UniPrefStore.getInstance().getUserBoolean("show.unread.message.reminder");
    }

    public static void setUnreadMessageReminder(boolean value) {
        UniPrefStore.getInstance().setUserBoolean("show.unread.message.reminder", value);
    }

    public static void syncExerciseCount(int count) {
        ExerciseCommitApi api = new ExerciseCommitApi(count);
        api.execute(null);
    }

    /**
     * A remind count of -1 means none is known. In that case the count comes from
     * PromotionHelper.countNew over the cached exercise list for the user's phase id. Any count
     * above 0 returns true.
     */
    public static boolean hasCommittedExercises() {
        int courseCommittedCount = GroupBulletinStore.getInstance().getRemindCount();
        if (courseCommittedCount == -1) {
            int courseId = UserLogic.getInstance().getPhaseId2();
            ExerciseListApi api = new ExerciseListApi(courseId);
            List exerciseInfos = api.getCached();
            courseCommittedCount = PromotionHelper.countNew(exerciseInfos);
        }
        return courseCommittedCount > 0;
    }
}
