package unnamed;

import android.os.Build;

public final class PhoneInfoUtils {
    private PhoneInfoUtils() {
    }

    /**
     * True where PendingIntent.getActivities is not available (before API 11), so a notification
     * carries only its first intent.
     */
    public static boolean useSingleIntent() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
}
