/*
 * Sets up process-wide services when the app starts. MultiDex is installed in attachBaseContext,
 * before onCreate runs. onCreate then starts logging, registers custom JSON deserializers for
 * question, note and evaluation types, prepares the WebView cookie store, runs one-time data
 * migrations keyed by the stored version code, and configures crash reporting unless the network
 * config is in test mode. The initApp override touches a set of singletons so they exist early,
 * and it fills the tracking store with a product id, start time, online flag, clock offset and
 * user id.
 */
package com.vallenix.android.uni;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.s.data.question.Evaluation;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.NoteAccessory;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Answer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.CrashReport.UserStrategy;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.AccessoryDeserializer;
import unnamed.AnswerDeserializer;
import unnamed.ApiErrorHandler;
import unnamed.AppController;
import unnamed.AppStartInfo;
import unnamed.BitmapCache;
import unnamed.BuildUtils;
import android.support.multidex.MultiDex;
import unnamed.DataCacheManager;
import unnamed.EvaluationDeserializer;
import unnamed.ExerciseCommitPrefs;
import unnamed.ExerciseListApi;
import unnamed.FrogStore;
import unnamed.FrogTracker;
import unnamed.HostMonitor;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.MarkedQuestionItemDeserializer;
import unnamed.NetworkState;
import unnamed.NetworkUtils;
import unnamed.NoteAccessoryDeserializer;
import unnamed.SharedDataCache;
import unnamed.TableRegistry;
import unnamed.ThemeImagePlugin;
import unnamed.UniPrefStore;
import unnamed.UserLogic;

public class UniApplication extends FbApplication {

    /**
     * 记录 UniApplication 对象的初始化时间
     */
    public AtomicLong startTime = new AtomicLong(System.currentTimeMillis());

    /**
     * Atomically returns the recorded start time and resets it to 0, so only the first caller sees
     * the real value and every later call returns 0.
     */
    public final long takeStartTime() {
        return startTime.getAndSet(0);
    }

    /**
     * The returned value is dropped here, so the only effect of this static shortcut is to clear
     * the stored start time.
     */
    public static void takeAppStartTime() {
        UniApplication.getInstance().takeStartTime();
    }

    /**
     * NewApi lint is suppressed because WebView.setWebContentsDebuggingEnabled needs API 19.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();

        Logger.init(this);

        // Registering the deserializers first, before migrateData and the network setup, means any
        // later parsing of these types goes through them.
        JsonParser.registerDeserializer(Answer.class, new AnswerDeserializer());
        JsonParser.registerDeserializer(MarkedQuestionBaseItem.class, new MarkedQuestionItemDeserializer());
        JsonParser.registerDeserializer(Accessory.class, new AccessoryDeserializer());
        JsonParser.registerDeserializer(NoteAccessory.class, new NoteAccessoryDeserializer());
        JsonParser.registerDeserializer(Evaluation.class, new EvaluationDeserializer());

        // CookieSyncManager requires createInstance before its shared instance can be used.
        CookieSyncManager.createInstance(this);

        migrateData();

        // Test mode skips crash reporting entirely. Any config that is not the online one counts
        // as debug: it picks the test crash-report app id and, on non-release builds, enables
        // remote WebView debugging.
        if (!NetworkState.getInstance().isTestMode()) {
            boolean isDebug = NetworkState.getInstance().config.isNotOnline();
            if (isDebug && !BuildUtils.isRelease()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            String appId = isDebug ? NetworkState.getInstance().config.getBuglyTestAppId() : NetworkState
                .getInstance().config.getBuglyAppId();
            UserStrategy userStrategy = new UserStrategy(getApplicationContext());
            userStrategy.setAppChannel(NetworkUtils.getChannel());
            CrashReport.initCrashReport(getApplicationContext(), appId, isDebug, userStrategy);
            // The user id is attached after initialisation so that crash reports are tagged with
            // the current account.
            CrashReport.setUserId(AppController.getInstance().getUserId());
        }

        HostMonitor.refreshMonitorHosts();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load during the rest of startup.
        MultiDex.install(this);
    }

    /**
     * A missing stored version reads as -1. A fresh install therefore runs the reset block but
     * skips the three range blocks, which require lastVersionCode >= 0. Example: an upgrade from
     * 5090000 runs the reset block and the 5100099 and 5120099 blocks, but not the 5080099 one.
     */
    private synchronized void migrateData() {
        int currentVersionCode = NetworkUtils.getVersionCode();
        int lastVersionCode = UniPrefStore.getInstance().getInt(UniPrefStore.getPrefs(), "version", -1);
        if (lastVersionCode < currentVersionCode) {
            UniPrefStore.saveVersionInfo(null);
            UniPrefStore.setGrayVersionInfo(null);
            ExerciseCommitPrefs.setCommitExerciseCount(0);
            ExerciseCommitPrefs.setCommitPromotionCount(0);
            // The new version code is stored before the range blocks run. They test the local
            // lastVersionCode, so they still run this time, and only once per upgrade.
            UniPrefStore.putInt2(UniPrefStore.getPrefs(), "version", currentVersionCode);
            // 删除之前的数据库
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    deleteDatabase("zensazo");
                    deleteDatabase("zensazo_db");
                    return null;
                }
            }.execute();
        }
        if (lastVersionCode >= 0 && lastVersionCode < 5080099) {
            if (UserLogic.getInstance().isLoggedIn()) {
                DataCacheManager.clearCache();
            }
        }
        if (lastVersionCode >= 0 && lastVersionCode < 5100099) {
            MarkedQuestionLogic.migrate();
            ExerciseListApi.resetCache();
        }
        // Users who were logged in before this range are marked as password logins.
        if (lastVersionCode >= 0 && lastVersionCode < 5120099) {
            if (UserLogic.getInstance().isLoggedIn()) {
                UserLogic.getInstance().setLoginType(LoginType.PASSWORD);
            }
        }
    }

    /**
     * Casts the base class's shared instance, which assumes the running Application is a
     * UniApplication.
     */
    public static UniApplication getInstance() {
        return (UniApplication) FbApplication.instance;
    }

    @Override
    protected final void addReceiverActions(IntentFilter filter) {
        filter.addAction("start.update.client");
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only the update action is handled: it cancels the notification with id 1, and any other
        // action does nothing.
        if (intent.getAction().equals("start.update.client")) {
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(1);
        }
    }

    @Override
    public final void initApp() {
        // 初始化各单例
        NetworkState.getInstance();
        AppController.getInstance();

        // 请求报错时的处理实例
        ApiErrorHandler.getInstance();

        // 本地偏好设置实例
        UniPrefStore.getInstance();

        // 数据跟踪
        FrogStore frogStore = FrogTracker.getInstance();
        NetworkState.getInstance();
        long appStartTime = AppStartInfo.getInstance().startTime;
        boolean notOnline = NetworkState.getInstance().config.isNotOnline();
        // The FrogTracker store is configured in place with a fixed product id, the AppStartInfo
        // start time, the not-online flag and the server time delta as timeOffset.
        frogStore.productId = 111;
        frogStore.startTime = appStartTime;
        frogStore.notOnline = notOnline;
        FrogTracker.getInstance().timeOffset = SharedDataCache.getInstance().getTimeDelta();

        TableRegistry.getSvgTable().createTable();
        // 图片缓存
        BitmapCache.getInstance();
        ThemeImagePlugin.get();

        // The user id is set only for a logged-in user. Otherwise the store's userId is left
        // untouched.
        if (UserLogic.getInstance().isLoggedIn()) {
            FrogStore userFrogStore = FrogTracker.getInstance();
            userFrogStore.userId = UserLogic.getInstance().getUserId();
        }
    }

}
