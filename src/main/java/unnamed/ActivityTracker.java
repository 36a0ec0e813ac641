/*
 * Holds one shared tracker, created lazily under a lock, that records the app's current activity
 * and holds back work until that activity is resumed. runWhenActive posts a task that rechecks
 * isCurrentActivityActive each time it runs. It therefore depends on whoever sets currentActivity,
 * and on the activity's paused flag, keeping both up to date.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;

public class ActivityTracker extends HandlerPoster {
    protected ActivityTracker() {
    }

    public static ActivityTracker getInstance3() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a tracker.
            synchronized (HandlerPoster.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return (ActivityTracker) instance;
    }

    public static ActivityTracker getInstance() {
        return getInstance3();
    }

    public FbActivity currentActivity;

    /**
     * Runs the task on the handler once the current activity is resumed, checking again every
     * half second until it is.
     */
    public final void runWhenActive(final Runnable task) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isCurrentActivityActive()) {
                    task.run();
                } else {
                    // Reposting this same Runnable repeats the check after 500 ms, with no cap on
                    // the number of attempts.
                    postDelayed(this, 500L);
                }
            }
        });
    }

    public Class<? extends FbActivity> getDefaultActivityClass() {
        return null;
    }

    public final boolean isCurrentActivity(FbActivity paramfbActivity) {
        // An activity counts as current only when one is set, it is that very object, and it is
        // not paused.
        return (this.currentActivity != null) && (paramfbActivity == this.currentActivity) && (!paramfbActivity.paused);
    }

    public final boolean isCurrentActivityActive() {
        // Passing the current activity to itself makes the identity test pass, so this is true
        // exactly when one is set and not paused.
        return isCurrentActivity(this.currentActivity);
    }

    public void onEnter() {
    }

    public void onError(Throwable throwable) {
    }

    public boolean shouldShowError() {
        return true;
    }
}
