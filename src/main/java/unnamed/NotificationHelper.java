/*
 * Gives access to notification resources through a lazily created singleton and static lookups of
 * icon, title and text.
 */
package unnamed;

import com.vallenix.android.uni.UniApplication;

import info.o2147.zfd903g.R;

public class NotificationHelper extends DensityScale {
    /**
     * Read from string resources when the class is first loaded, so the application must already
     * exist.
     */
    public static final String colorQuestion = UniApplication.getInstance().getString(R.string.color_question);
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile NotificationHelper instance;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public static int getNotificationIconRes() {
        return R.drawable.notification_icon;
    }

    public static String getDefaultNotificationTitle() {
        return UniApplication.getInstance().getString(R.string.default_notification_title);
    }

    /**
     * Picks between two string resource ids; callers must resolve the id into text themselves.
     */
    public static int getNewVersionTextRes(boolean supported) {
        return supported ? R.string.notification_text_new_version : R.string.notification_text_new_version_not_supported;
    }
}
