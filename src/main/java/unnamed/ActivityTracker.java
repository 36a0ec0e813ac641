package unnamed;

import com.vallenix.android.common.activity.FbActivity;

public class ActivityTracker extends HandlerPoster {
    protected ActivityTracker() {
    }

    /**
     * Lazily creates the shared instance using double-checked locking on HandlerPoster.class. The
     * result is cast, so instance must hold an ActivityTracker.
     */
    public static ActivityTracker getInstance3() {
        if (instance == null) {
            synchronized (HandlerPoster.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return (ActivityTracker) instance;
    }

    public FbActivity currentActivity;

    public Class<? extends FbActivity> getDefaultActivityClass() {
        return null;
    }

    /**
     * True only if the argument is the current activity and is not paused. A null current activity
     * never matches.
     */
    public final boolean isCurrentActivity(FbActivity paramfbActivity) {
        return (this.currentActivity != null) && (paramfbActivity == this.currentActivity) && (!paramfbActivity.paused);
    }

    public final boolean isCurrentActivityActive() {
        return isCurrentActivity(this.currentActivity);
    }

    public void onEnter() {
    }

    public void onError(Throwable paramThrowable) {
    }

    public boolean shouldShowError() {
        return true;
    }
}
