/*
 * Central app-level singleton that ties login and logout to tracking, crash reporting and a
 * background service, registers for push messages, and runs version checks and update
 * notifications. It also owns the user-facing error paths: request signing and maintenance
 * detection used by ApiErrorHandler, toast throttling through lastToastTime, crash logging, and
 * the choice of when errors are shown. Several methods act on the inherited currentActivity, so
 * their effect depends on which screen is in front. The version flow runs from checkVersion to
 * UpdateCheckTask, whose saveCache ends in handleVersionInfo.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.CrashFrogData;
import com.vallenix.android.common.data.PhoneInfo;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.LoginRegisterActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.s.remote.UniService;
import com.vallenix.android.solar.util.RequestEncoder;
import com.vallenix.android.uni.UniApplication;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import info.client.app.R;

import java.io.File;
import java.net.URL;
import java.util.Calendar;

public final class AppController extends InstanceHolder {
    /**
     * Package-private so ApiErrorHandler can throttle authentication-failure toasts with it; 0
     * means none has been shown yet.
     */
    long lastAuthFailTime = 0;
    public long lastPingCheckTime = 0;
    /**
     * Time of the last toast actually shown by showToastThrottled; dropped calls leave it
     * unchanged.
     */
    private long lastToastTime = 0;

    private AppController() {
    }

    /**
     * Double-checked lazy creation; the lock is taken on HandlerPoster.class, and the stored
     * instance is cast back to this type.
     */
    public static AppController getInstance() {
        if (instance == null) {
            synchronized (HandlerPoster.class) {
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return (AppController) instance;
    }

    /**
     * Pushes the logged-in user's id and trial flag into the tracker and tags crash reports with
     * the user id outside test mode. It also starts UniService; onLogout undoes each of these
     * steps.
     */
    public static void onLogin() {
        UserLogic.getInstance();
        FrogTracker.getInstance().userId = UserLogic.getUserIdOrNull();
        UserLogic.getInstance();
        FrogTracker.getInstance().trial = UserLogic.isTrial();
        if (!NetworkState.getInstance().isTestMode()) {
            CrashReport.setUserId(getUserId());
        }
        Context applicationContext = UniApplication.getInstance().getApplicationContext();
        applicationContext.startService(new Intent(applicationContext, UniService.class));
    }

    /**
     * Falls back to the literal unlogin, the same value onLogout gives crash reporting, so
     * logged-out reports share one id.
     */
    public static String getUserId() {
        String userId;
        UserLogic.getInstance();
        if (UserLogic.isLoggedIn()) {
            UserLogic.getInstance();
            userId = UserLogic.getUserIdOrNull().toString();
        } else {
            userId = "unlogin";
        }
        return userId;
    }

    public static void onLogout() {
        FrogTracker.getInstance().userId = null;
        FrogTracker.getInstance().trial = null;
        if (!NetworkState.getInstance().isTestMode()) {
            CrashReport.setUserId("unlogin");
        }
        Context applicationContext = UniApplication.getInstance().getApplicationContext();
        applicationContext.stopService(new Intent(applicationContext, UniService.class));
    }

    /**
     * Test mode selects the test app id and key, otherwise the production pair is used; the mode
     * is read separately for each value before registering with the push client.
     */
    public static void registerMiPush() {
        String miServiceTestAppId;
        String miServiceTestAppKey;
        Context applicationContext = UniApplication.getInstance().getApplicationContext();
        NetworkState networkState = NetworkState.getInstance();
        if (networkState.isTestMode()) {
            miServiceTestAppId = networkState.config.getMiServiceTestAppId();
        } else {
            miServiceTestAppId = networkState.config.getMiServiceAppId();
        }
        networkState = NetworkState.getInstance();
        if (networkState.isTestMode()) {
            miServiceTestAppKey = networkState.config.getMiServiceTestAppKey();
        } else {
            miServiceTestAppKey = networkState.config.getMiServiceAppKey();
        }
        MiPushClient.registerPush(applicationContext, miServiceTestAppId, miServiceTestAppKey);
    }

    /**
     * Does nothing when no version info is stored. Otherwise it opens the stored url from the
     * current activity and broadcasts the start-update event, as openUrl does for any url.
     */
    public final void jumpToUpdate() {
        VersionInfo loadVersionInfo = UniPrefStore.getInstance().loadVersionInfo();
        if (loadVersionInfo != null) {
            Navigator.openUrl((Context) this.currentActivity, loadVersionInfo.getUrl());
            LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast(new StartUpdateClientEvent().intent);
        }
    }

    public final void openUrl(String url) {
        Navigator.openUrl((Context) this.currentActivity, url);
        LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast(new StartUpdateClientEvent().intent);
    }

    public final void checkVersion(boolean force) {
        // Unforced checks only run between 9:00 and 22:59, at most once a day.
        int i = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // force runs the check regardless of the hour or the time of the last check.
        if (force || (i > 8 && i < 23)) {
            long currentTimeMillis = System.currentTimeMillis();
            UniPrefStore.getInstance();
            // 86400000 ms is 24 hours. The check also runs, whatever the stored time, when no
            // version info has been stored yet.
            long j = AppVersionStore.getPrefs().getLong("last.time.check.client.version", 0);
            if (force || TimeUtils.isIntervalElapsed(j, currentTimeMillis, 86400000) || UniPrefStore.getInstance().loadVersionInfo() == null) {
                // The task's saveCache calls handleVersionInfo once the result is stored.
                new UpdateCheckTask(this).execute((TaskRegistry) null);
            }
        }
    }

    /**
     * Acts on the stored version info in order. A new version broadcasts sync.new.version. An
     * unsupported version broadcasts a force-update command and stops there. A supported new
     * version broadcasts the version data and posts a notification only when
     * ExerciseCommitPrefs.getUpdateInterval() ms have elapsed since the last one was shown.
     */
    public static void handleVersionInfo() {
        VersionInfo loadVersionInfo = UniPrefStore.getInstance().loadVersionInfo();
        if (loadVersionInfo != null) {
            if (loadVersionInfo.hasNewVersion()) {
                ResourceSyncManager.getInstance();
                ResourceSyncManager.broadcast("sync.new.version");
            }
            if (!loadVersionInfo.isSupported()) {
                LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast(new ForceUpdateCommand().intent);
            } else if (loadVersionInfo.hasNewVersion()) {
                LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast(new UpdateVersionInfoUserData().intent);
                long currentTimeMillis = System.currentTimeMillis();
                UniPrefStore.getInstance();
                if (TimeUtils.isIntervalElapsed(AppVersionStore.getPrefs().getLong("last.time.show.update.notification", 0), currentTimeMillis, ExerciseCommitPrefs.getUpdateInterval())) {
                    // The info is loaded again and null-checked before use.
                    VersionInfo loadVersionInfo2 = UniPrefStore.getInstance().loadVersionInfo();
                    if (loadVersionInfo2 != null) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(loadVersionInfo2.getUrl()));
                        NotificationHelper.getInstance();
                        // The text resource depends on whether this version is supported.
                        int textRes = NotificationHelper.getNewVersionTextRes(loadVersionInfo2.isSupported());
                        String string = UniApplication.getInstance().getString(textRes);
                        Context context = UniApplication.getInstance();
                        Intent[] intentArr = new Intent[]{intent};
                        NotificationHelper.getInstance();
                        NotificationHelper.getNotificationIconRes();
                        NotificationHelper.getInstance();
                        String defaultNotificationTitle = NotificationHelper.getDefaultNotificationTitle();
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        Notification notification = new Notification(R.drawable.notification_icon, defaultNotificationTitle, System.currentTimeMillis());
                        if (PhoneInfoUtils.useSingleIntent()) {
                            // With FLAG_UPDATE_CURRENT the existing
                            // pending intent gets the new extras.
                            notification.setLatestEventInfo(context, defaultNotificationTitle, string, PendingIntent.getActivity(context, 0, intentArr[0], PendingIntent.FLAG_UPDATE_CURRENT));
                        } else {
                            // Otherwise the one-element array goes through getActivities with the
                            // same request code and flag.
                            notification.setLatestEventInfo(context, defaultNotificationTitle, string, PendingIntent.getActivities(context, 0, intentArr, PendingIntent.FLAG_UPDATE_CURRENT));
                        }
                        // Auto-cancel removes the notification when tapped; sound and vibration
                        // are added to any existing defaults.
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_SOUND | notification.defaults;
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                        // The fixed id 1 means a later update notification replaces an earlier one
                        // instead of stacking.
                        notificationManager.notify(1, notification);
                        UniPrefStore.getInstance();
                        // The shown time is saved only after notify, so the interval restarts from
                        // this notification; commit writes synchronously.
                        AppVersionStore.getPrefs().edit().putLong("last.time.show.update.notification", currentTimeMillis).commit();
                    }
                }
            }
        }
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        UniPrefStore.getInstance();
        // Each onEnter resets the tip.media.play.warning user flag to false.
        UniPrefStore.setUserBoolean("tip.media.play.warning", false);
    }

    // Signs the url path with the salt and the server time offset in seconds; null if signing fails.
    public static String signUrl(String url, boolean authSigned) {
        String sign;
        try {
            // Only the url path is signed, not the host or the query; a malformed url throws, and
            // the catch turns that into null.
            String path = new URL(url).getPath();
            SignatureLogger logger = SignatureLogger.getInstance();
            // The stored ms delta becomes whole seconds by truncation: 2,500 ms gives 2, and
            // -1,500 ms gives -1.
            int offset = (int) (SharedDataCache.getInstance().getTimeDelta() / 1000);
            String salt;
            // AuthSignedRequest calls choose the NoLoginSwitch salt; other signed requests use
            // FeatureSwitch's salt.
            if (authSigned) {
                salt = NoLoginSwitch.getSalt();
            } else {
                salt = FeatureSwitch.getSalt();
            }
            sign = RequestEncoder.encode(UniApplication.getInstance(), path, salt, offset);
            String.format("path: %s, salt: %s, offset: %d, sign: %s", new Object[]{path, salt, Integer.valueOf(offset), sign});
            Logger.log(logger);
        } catch (Exception e) {
            sign = null;
        }
        return sign;
    }

    /**
     * Only status 519 is handled. The default server_maintain text is replaced by a non-empty
     * message field from the JSON response body, and unparsable bodies keep the default. A toast
     * is shown and true is returned for every 519; other statuses return false.
     */
    public static boolean handleMaintenance(String url, HttpStatusException httpStatusException) {
        if (httpStatusException.getStatusCode() == 519) {
            String string = UniApplication.getInstance().getString(R.string.server_maintain);
            try {
                JsonObject parseJson = JsonUtils.parseJson(httpStatusException.getResponse());
                if (parseJson.has("message")) {
                    String asString = parseJson.get("message").getAsString();
                    if (StringUtils.isNotEmpty(asString)) {
                        string = asString;
                    }
                }
            } catch (Throwable th) {
                Logger.log(url);
            }
            ToastUtils.show(string);
            return true;
        }
        return false;
    }

    public final void showToast(int i) {
        // Resolves the string resource, then goes through the same throttle as free text.
        showToastThrottled(UniApplication.getInstance().getString(i));
    }

    final void showToastThrottled(String message) {
        // Toasts show only while the current activity is active and only on the main thread; other
        // calls are dropped, not queued. Every toast routed here shares one 2000 ms window.
        if (isCurrentActivityActive() && Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (TimeUtils.isIntervalElapsed(this.lastToastTime, currentTimeMillis, 2000)) {
                ToastUtils.show(message, false);
                this.lastToastTime = currentTimeMillis;
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // While the isNotOnline flag is set, crash.txt in the log directory gets a timestamp, the
        // phone info JSON, the exception type, a blank line and the stack trace.
        if (NetworkState.getInstance().config.isNotOnline()) {
            try {
                String formatDateTime = DateUtils.formatDateTime(System.currentTimeMillis());
                StringBuilder stringBuilder = new StringBuilder(formatDateTime);
                stringBuilder.append("\n").append(PhoneInfo.build().writeJson()).append("\n").append("exception_type: " + th.getClass().getCanonicalName()).append("\n").append("\n").append(StackTraceUtils.getStackTrace(th)).append("\n");
                File file = new File(NetworkUtils.getLogDir(), "crash.txt");
                String stringBuilder2 = stringBuilder.toString();
                FileUtils.writeString(file, stringBuilder2);
            } catch (Exception e) {
                // the local crash file is best effort only
            }
        }
        // The crash record goes to the tracker database in every case.
        FrogTracker.getInstance();
        FrogTracker.writeToDb(new CrashFrogData(StackTraceUtils.getStackTrace(th)));
    }

    @Override
    public final boolean shouldShowError() {
        // Errors are shown when no activity is current, or when the current one is the welcome,
        // login-register, login or home screen; every other screen returns false.
        FbActivity fbActivity = this.currentActivity;
        return fbActivity == null || (fbActivity instanceof WelcomeActivity) || (fbActivity instanceof LoginRegisterActivity) || (fbActivity instanceof LoginActivity) || (fbActivity instanceof HomeActivity);
    }

    @Override
    public final Class<? extends FbActivity> getDefaultActivityClass() {
        return WelcomeActivity.class;
    }
}
