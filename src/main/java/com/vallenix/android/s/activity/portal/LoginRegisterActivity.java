/*
 * Entry screen with a login/register button and a trial button. The login button opens
 * LoginActivity. The trial button checks the network, starts location updates, builds or reuses a
 * stored trial token, signs it, installs a placeholder user, registers the trial with the server
 * and starts the login flow. On resume, when a shared login is available, it clicks the login
 * button itself after 100 ms. Back moves the task to the background instead of closing the screen.
 */
package com.vallenix.android.s.activity.portal;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.User;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import unnamed.AppController;
import unnamed.DebugDialogFragment;
import unnamed.FrogClickListener;
import unnamed.FrogTracker;
import unnamed.Navigator;
import unnamed.LocationHelper;
import unnamed.UserLocationManager;
import unnamed.LocationOptions;
import unnamed.LoginAccount;
import unnamed.LoginFlow;
import unnamed.Logger;
import unnamed.NetworkState;
import unnamed.NetworkUtils;
import unnamed.RequestContext;
import unnamed.SessionManager;
import unnamed.SharedLoginHelper;
import unnamed.SignatureUtils;
import unnamed.StringUtils2;
import unnamed.SharedDataCache;
import unnamed.ToastUtils;
import unnamed.TrialRegisterApi;
import unnamed.UniPrefStore;
import unnamed.UserLogic;
import unnamed.ViewId;

public class LoginRegisterActivity extends BaseActivity {
    @ViewId(R.id.text_login_register)
    TextView loginRegisterText;
    @ViewId(R.id.text_trial)
    private TextView trialText;

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_login_register;
    }

    /**
     * This screen draws no base title bar.
     */
    protected final boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // long-press the title image to open the debug dialog outside the online environment.
        if (NetworkState.getInstance().config.isNotOnline()) {
            findViewById(R.id.image_title).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    controller.showDialog(DebugDialogFragment.class, null);
                    return true;
                }
            });
        }

        loginRegisterText.setOnClickListener(new FrogClickListener() {
            @Override
            public final String getFrogElement() {
                return "reglog";
            }

            @Override
            public final void onClick(View v) {
                super.onClick(v);
                Navigator.startActivityClass(LoginRegisterActivity.this, LoginActivity.class);
            }
        });

        trialText.setOnClickListener(new FrogClickListener() {
            @Override
            public final String getFrogElement() {
                return "try";
            }

            @Override
            public final void onClick(View v) {
                super.onClick(v);
                // Without a connection the trial stops here, before any location, token or user
                // state changes.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.show(R.string.network_not_available, false);
                    return;
                }

                // start locating on the main looper
                UserLocationManager locationManager = UserLocationManager.getInstance();
                Looper mainLooper = LoginRegisterActivity.this.getMainLooper();
                // Resetting located and replacing the locator starts a fresh location request on
                // each trial tap; the manager's own listener receives the results.
                locationManager.located = false;
                locationManager.locator = new LocationHelper();
                locationManager.locator.callback = locationManager.listener;
                locationManager.locator.start(LocationOptions.create(10000L, false, false, true), mainLooper);

                // the trial token is created once and kept in the preferences
                UniPrefStore.getInstance();
                String userToken = UniPrefStore.getPrefs().getString("trial.user.token", null);
                if (StringUtils2.isEmpty(userToken)) {
                    UniPrefStore.getInstance();
                    // The token joins server time and local time, e.g. 1500 and 1600 give
                    // "1500-1600"; commit writes it synchronously before signing.
                    userToken = String.format("%d-%d", SharedDataCache.getInstance().getServerTime(), System.currentTimeMillis());
                    UniPrefStore.getPrefs().edit().putString("trial.user.token", userToken).commit();
                }

                String signature = null;
                try {
                    // A signing failure is logged and leaves signature null, which the empty check
                    // below treats as no signature.
                    signature = SignatureUtils.sign(String.format("ape-%s", userToken));
                } catch (Exception e) {
                    Logger.error(LoginRegisterActivity.this, "", e);
                }

                if (StringUtils2.isEmpty(signature)) {
                    // Without a signature a fixed message is shown and no user or tracking state
                    // is changed.
                    ToastUtils.show("\u65e0\u6cd5\u8bd5\u7528", false);
                    return;
                }

                // The placeholder user is installed before the request; onSuccess replaces it with
                // the server's user and saves it, while onFailed logs the session out.
                UserLogic.getInstance().setUser(User.fakeUser(userToken));
                FrogTracker.getInstance().trial = true;

                new TrialRegisterApi(signature) {
                    @Override
                    protected final void onSuccess(Object result) {
                        User user = (User) result;
                        super.onSuccess(user);
                        UserLogic.getInstance().setUser(user);
                        UserLogic.getInstance().saveUser();
                        UniPrefStore.getInstance().onUserLogin();
                    }

                    @Override
                    public final void onFailed(ApiException e) {
                        super.onFailed(e);
                        SessionManager.getInstance().logout(LoginRegisterActivity.this);
                        AppController.getInstance().showToast(R.string.network_failed);
                    }
                }.execute((RequestContext) null);

                // Runs straight after execute is called, not from the result callbacks.
                LoginFlow.loginAndNavigate(LoginRegisterActivity.this, false, true, null);
            }
        });
    }

    @Override
    public final String getFrogPage() {
        return "LoginRegister";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning here while a shared login is available opens
        // LoginActivity again.
        if (SharedLoginHelper.hasSharedLogin(new LoginAccount())) {
            FrogTracker.getInstance().logEventDeferrable("LoginRegister/ShareLogin", "qualified", false);
            loginRegisterText.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    loginRegisterText.performClick();
                }
            }, 100L);
        }
    }

    @Override
    public void onBackPressed() {
        // Passing true moves the whole task to the background even when this is not its root
        // activity.
        moveTaskToBack(true);
    }
}
