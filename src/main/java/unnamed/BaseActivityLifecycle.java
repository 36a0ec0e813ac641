/*
 * Presenter that ties analytics, the activity registry and a splash overlay to a BaseActivity's
 * lifecycle. onStart first shows the splash and then adds the activity to the shared
 * ActivityStack, and onDestroy prunes that stack. onResume records a once-per-day active event and
 * the cold-start time, and onPause schedules a record upload. The firstCreate and splashShown
 * fields carry state between these calls. When restoreState receives a saved bundle it marks the
 * splash as shown, so showSplashScreen adds it again only if a new day's cached image is waiting.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.s.data.User;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.frog.PerformanceFrogData;

import java.lang.ref.WeakReference;

public class BaseActivityLifecycle<T extends BaseActivity> extends ActivityPresenter<T> {
    /**
     * The list in this shared stack holds weak references, so registering an activity here does
     * not keep it reachable after it finishes.
     */
    protected ActivityStack activityStack = ActivityStack.getInstance();
    /**
     * Starts true and becomes false only in restoreState when a bundle is present; it is saved
     * under "first_create".
     */
    public boolean firstCreate = true;
    /**
     * Keeps showSplashScreen from adding a second overlay for this presenter; it is cleared only
     * when a cached image exists and the stored day differs from today.
     */
    private boolean splashShown = false;

    public BaseActivityLifecycle(T activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
        showSplashScreen();
        super.onStart();
        ActivityStack activityStack = this.activityStack;
        BaseActivity baseActivity = (BaseActivity) super.getActivity();
        // A new weak reference is added on every onStart, so an activity that is started twice
        // appears in the list twice.
        activityStack.activities.add(new WeakReference(baseActivity));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.activityStack.pruneActivities();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseActivity baseActivity = (BaseActivity) super.getActivity();
        // WelcomeActivity skips user-active logging and the SyncTaskHelper change, but cold-start
        // timing below still runs for it.
        if (!(baseActivity instanceof WelcomeActivity)) {
            UserLogic.getInstance();
            User user = UserLogic.getUser();
            // A missing user becomes id 0, which logUserActive treats as no user and skips.
            logUserActive(user == null ? 0 : user.getId());
            SyncTaskHelper.getInstance().setEnabled(false);
        }
        logColdStart(baseActivity);
    }

    protected void logColdStart(FbActivity fbActivity) {
        long takeStartTime = UniApplication.getInstance().takeStartTime();
        // Only a positive start time yields a ColdStart record holding the elapsed milliseconds
        // and the activity's simple name; a start 1800 ms ago records 1800.
        if (takeStartTime > 0) {
            FrogTracker frogTracker = FrogTracker.getInstance();
            frogTracker.add(new PerformanceFrogData("ColdStart", Long.valueOf(System.currentTimeMillis() - takeStartTime), fbActivity.getClass().getSimpleName()));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The boolean passed to scheduleUpload is true when the paused activity's class is one of
        // the three login-related classes that FrogTracker registers.
        if (!((BaseActivity) super.getActivity() instanceof WelcomeActivity)) {
            FrogTracker frogTracker = FrogTracker.getInstance();
            frogTracker.scheduleUpload(FrogTracker.getInstance().loginActivityClasses.contains(((BaseActivity) super.getActivity()).getClass()));
        }
    }

    public final T getLifecycleHelper() {
        return (T) super.getActivity();
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putBoolean("first_create", this.firstCreate);
    }

    @Override
    protected final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        boolean shown = false;
        // A non-null bundle means the presenter is being recreated, so firstCreate becomes false
        // and splashShown becomes true. With a null bundle both fields keep their current values.
        if (bundle != null) {
            this.firstCreate = false;
            if (!this.firstCreate) {
                shown = true;
            }
            this.splashShown = shown;
        }
    }

    protected void showSplashScreen() {
        // Only HomeActivity gets a splash, and only when phase setup is not needed.
        if (((BaseActivity) super.getActivity()) instanceof HomeActivity) {
            UserLogic.getInstance();
            if (!UserLogic.needsPhaseSetup()) {
                UniPrefStore.getInstance();
                long lastSplashTime = UniPrefStore.getUserPrefs().getLong("last.splash.time", -1L);
                long todayStartMillis = SharedDataCache.getInstance().getTodayStartMillis();
                // "last.splash.time" holds the day-start stamp of the last day a cached image was
                // shown. A different day with an image available re-arms the splash, even after a
                // restore.
                if (lastSplashTime != todayStartMillis && SplashHelper.getCachedSplash() != null) {
                    this.splashShown = false;
                }
                if (!this.splashShown) {
                    FbActivity fbActivity = (BaseActivity) super.getActivity();
                    SplashView splashView = new SplashView(fbActivity);
                    Bitmap cachedSplash = SplashHelper.getCachedSplash();
                    // the cached splash image is shown at most once a day
                    if (lastSplashTime == todayStartMillis) {
                        cachedSplash = null;
                    }
                    // The counter goes up whether the image or the welcome container is shown.
                    SplashView.openCount++;
                    if (cachedSplash != null) {
                        FrogTracker.getInstance().logEventDeferrable("Splash", "enter", false);
                        splashView.splashImage.setImageBitmap(cachedSplash);
                        splashView.splashImage.setVisibility(View.VISIBLE);
                        splashView.welcomeContainer.setVisibility(View.GONE);
                    } else {
                        splashView.splashImage.setVisibility(View.GONE);
                        splashView.welcomeContainer.setVisibility(View.VISIBLE);
                    }
                    // The overlay is added directly to the window manager as a translucent
                    // application window that may extend past screen limits, so it sits above the
                    // activity's content.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
                    fbActivity.getWindowManager().addView(splashView, layoutParams);
                    // SplashDismissTask is posted through the content view to run 2000 ms later.
                    fbActivity.findViewById(android.R.id.content).postDelayed(new SplashDismissTask(splashView, fbActivity), 2000L);
                    this.splashShown = true;
                    // Only a shown image writes today's stamp, so a welcome-container fallback
                    // does not use up the day's image.
                    if (cachedSplash != null) {
                        UniPrefStore.getInstance();
                        UniPrefStore.getUserPrefs().edit().putLong("last.splash.time", todayStartMillis).commit();
                    }
                }
            }
        }
    }

    protected void logUserActive(int userId) {
        String prefix = "user.active";
        // A user id of 0 means no user, and nothing is pinged or logged.
        if (userId != 0) {
            AppController appController = AppController.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            boolean shouldPing;
            // Both branches store the current time, so the 60000 ms interval is measured from the
            // previous call, whether or not that call pinged.
            if (TimeUtils.isIntervalPassed(appController.lastPingCheckTime, currentTimeMillis, 60000L)) {
                appController.lastPingCheckTime = currentTimeMillis;
                shouldPing = true;
            } else {
                appController.lastPingCheckTime = currentTimeMillis;
                shouldPing = false;
            }
            if (shouldPing && NetworkUtils.isNetworkAvailable()) {
                new PingApi().call(null);
            }
            UniPrefStore.getInstance();
            // The active event is logged at most once per DateUtils.getNow value per user, stamped
            // under a key such as "user.active.42".
            if (DateUtils.getNow() != UniPrefStore.getPrefs().getLong(UniPrefStore.joinIntKey(prefix, userId), 0L)) {
                FrogTracker frogTracker = FrogTracker.getInstance();
                frogTracker.logActive(((BaseActivity) super.getActivity()).getClass().getSimpleName());
                UniPrefStore.getInstance();
                long now = DateUtils.getNow();
                UniPrefStore.getPrefs().edit().putLong(UniPrefStore.joinIntKey(prefix, userId), now).commit();
            }
        }
    }
}
