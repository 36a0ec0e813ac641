/*
 * Variant of BaseActivityLifecycle that never shows a splash and records WelcomeStart instead of
 * ColdStart. For activities other than WelcomeActivity, its cold-start hook only takes the app
 * start time. Its active logging is once per day for each activity class and user, and it never
 * pings.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.frog.PerformanceFrogData;

public final class WelcomeActivityLifecycle<T extends BaseActivity> extends BaseActivityLifecycle<T> {
    public WelcomeActivityLifecycle(T activity) {
        super(activity);
    }

    @Override
    protected final void logColdStart(FbActivity fbActivity) {
        // For any other activity, only the stored app start time is taken and no record is logged.
        if (!(fbActivity instanceof WelcomeActivity)) {
            UniApplication.takeAppStartTime();
            return;
        }
        long startTime = UniApplication.getInstance().startTime.get();
        // Only a positive start time yields a WelcomeStart record with the elapsed milliseconds.
        if (startTime > 0) {
            FrogTracker frogTracker = FrogTracker.getInstance();
            frogTracker.add(new PerformanceFrogData("WelcomeStart", Long.valueOf(System.currentTimeMillis() - startTime), fbActivity.getClass().getSimpleName()));
        }
    }

    @Override
    protected final void showSplashScreen() {
    }

    @Override
    protected final void logUserActive(int userId) {
        String simpleName = getLifecycleHelper().getClass().getSimpleName();
        String prefix = "user.active.passive";
        UniPrefStore.getInstance();
        String activeKey = UniPrefStore.joinKey(prefix, simpleName);
        // There is no zero-id check here. The stamp key has the form
        // "user.active.passive.<ActivityName>.<userId>", for example
        // "user.active.passive.LoginActivity.7".
        if (DateUtils.getNow() != UniPrefStore.getPrefs().getLong(UniPrefStore.joinIntKey(activeKey, userId), 0L)) {
            FrogTracker frogTracker = FrogTracker.getInstance();
            frogTracker.logActive(simpleName);
            UniPrefStore.getInstance();
            String updatedKey = UniPrefStore.joinKey(prefix, simpleName);
            long now = DateUtils.getNow();
            UniPrefStore.getPrefs().edit().putLong(UniPrefStore.joinIntKey(updatedKey, userId), now).commit();
        }
    }
}
