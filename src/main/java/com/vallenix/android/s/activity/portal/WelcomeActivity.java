/*
 * Entry activity with no layout that decides where the app starts. onCreate first honours an
 * exit-request extra. It then reports activation when the vendor has changed, stores any incoming
 * keyfrom or data URI in SharedDataCache and posts a routing task. It finishes early when it is
 * not the task root. onResume sends a logged-in user into the login flow, a user with a remembered
 * account to LoginActivity, and anyone else to LoginRegisterActivity.
 */
package com.vallenix.android.s.activity.portal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.Pair;

import com.vallenix.android.uni.activity.base.BaseActivity;

import unnamed.ActivityPresenter;
import unnamed.BaseActivityLifecycle;
import unnamed.DensityScale;
import unnamed.Navigator;
import unnamed.LoginFlow;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.SharedDataCache;
import unnamed.StatApi;
import unnamed.StringUtils;
import unnamed.UniPrefStore;
import unnamed.UrlRouter;
import unnamed.UserLogic;
import unnamed.WelcomeActivityLifecycle;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set from the exit extra on every onCreate and onNewIntent. While it is true, onResume does
     * not navigate.
     */
    private boolean exitRequested;

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final ActivityPresenter createController() {
        return createEnterHelper();
    }

    @Override
    protected final BaseActivityLifecycle<WelcomeActivity> createEnterHelper() {
        return new WelcomeActivityLifecycle<WelcomeActivity>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (checkExitIntent(getIntent())) {
            Logger.log(this, "exit onCreate");
            return;
        }

        // 统计激活
        String vendor = NetworkUtils.getVendor();
        UniPrefStore.getInstance();
        String oldVendor = UniPrefStore.getPrefs().getString("vendor.active", null);
        // Reports activation when no vendor is stored or the vendor differs. The flag is true only
        // when nothing was stored before. Saving the vendor afterwards stops the same vendor from
        // being reported again.
        if (oldVendor == null || !oldVendor.equals(vendor)) {
            new StatApi("active", oldVendor == null).call(null);
            UniPrefStore.getInstance();
            UniPrefStore.getPrefs().edit().putString("vendor.active", vendor).commit();
        }

        // process pending keyfrom
        boolean pushMeta = false;
        if (getIntent() != null) {
            String keyFrom = getIntent().getStringExtra("keyfrom");
            // Accepts both the "keyfrom" and the "keyFrom" spelling, trying the lowercase one
            // first.
            if (!SharedDataCache.getInstance().isValidKeyfrom(keyFrom)) {
                keyFrom = getIntent().getStringExtra("keyFrom");
            }
            if (SharedDataCache.getInstance().isValidKeyfrom(keyFrom)) {
                SharedDataCache.getInstance().pendingKey = keyFrom;
                pushMeta = true;
            }

            if (getIntent().getData() != null) {
                if (!UserLogic.getInstance().isLoggedIn()) {
                    // For a logged-out user, the incoming data URI is kept as pendingImage, paired
                    // with 1.
                    SharedDataCache.getInstance().pendingImage = new Pair<Uri, Integer>(getIntent().getData(), 1);
                }
                pushMeta = true;
            }
        }

        if (pushMeta) {
            final Uri uri = getIntent() == null ? null : getIntent().getData();
            // Posted so it runs after onCreate returns. A logged-out user goes to launchApp. A
            // logged-in user has the URI routed, falling back to launchApp when routing fails. A
            // logged-in user with no URI gets nothing.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (!UserLogic.getInstance().isLoggedIn()) {
                        UrlRouter.launchApp(true);
                    } else if (uri != null && !UrlRouter.routeUri(uri)) {
                        UrlRouter.launchApp(true);
                    }
                }
            });
        }

        // When started on top of an existing task, the activity finishes after queuing the routing
        // instead of doing the onResume navigation.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        String display = String.format("%dx%d", DensityScale.screenWidth, DensityScale.screenHeight);
        Logger.log("Display " + display);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (checkExitIntent(intent)) {
            Logger.log(this, "exit onNewIntent");
        }
    }

    private boolean checkExitIntent(Intent intent) {
        // Also finishes the activity when the flag is set, and returns it so callers can stop
        // early.
        exitRequested = intent.getBooleanExtra("com.vallenix.android.common.exit.application", false);
        if (exitRequested) {
            finish();
        }
        return exitRequested;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (exitRequested) {
            return;
        }

        if (UserLogic.getInstance().isLoggedIn()) {
            LoginFlow.loginAndNavigate(this, false, true, null);
        } else if (StringUtils.isNotEmpty(UserLogic.getInstance().getAccount())) {
            Navigator.startWithoutTransition(this, new Intent(this, LoginActivity.class));
        } else {
            Navigator.startWithoutTransition(this, new Intent(this, LoginRegisterActivity.class));
        }
    }
}
