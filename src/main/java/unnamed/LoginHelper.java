/*
 * Runs a password or code login for an activity. The task's dialog is shown at once and the
 * request is posted after the task's delay. On success the account, user, login type and token are
 * stored, the task is told, and LoginFlow takes over navigation. Failures close the dialog and
 * branch on the HTTP status.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.data.User;

/**
 * Logs an account in for an activity: shows the task's dialog, posts the login, stores the
 * account and user, and continues with LoginFlow. 404 means the account is not registered and
 * 412 that it has no password yet; both offer the code login.
 */
public class LoginHelper {
    /**
     * Its controller shows and dismisses the dialogs, and it is the context for the call and for
     * LoginFlow.
     */
    private final FbActivity activity;

    public LoginHelper(FbActivity activity) {
        this.activity = activity;
    }

    public final FbActivity getActivity() {
        return activity;
    }

    public final void loginWithAccount(boolean fromSource, ApeRegUtils.AccountType accountType, String account,
                                       ApeRegUtils.LoginType loginType, String password, LoginDialogTask task) {
        login(fromSource, accountType, account, loginType, password, task);
    }

    protected final void login(final boolean fromSource, ApeRegUtils.AccountType accountType, final String account,
                               final ApeRegUtils.LoginType loginType, final String password, final LoginDialogTask task) {
        activity.controller.showDialog(task.getDialogClass(), task.getDialogArgs());
        final LoginApi api = new LoginApi(false, accountType, account, loginType, password) {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                // The account and user are saved first; the token, the prefs login hook, the task
                // callback and the navigation all run after.
                UserLogic.saveLogin(account, (User) result);
                UserLogic.setLoginType(loginType);
                // Only a password login keeps a token, set from the password; any other login type
                // clears the token stored before.
                if (loginType == ApeRegUtils.LoginType.PASSWORD) {
                    UserLogic.setToken(password);
                } else {
                    UserLogic.clearToken();
                }
                UniPrefStore.getInstance().onUserLogin();
                FrogTracker.getInstance().logEventDeferrable(task.onSuccessTag(), "success", false);
                task.onSuccess(account);
                LoginFlow.loginAndNavigate(activity, false, false, loginType);
            }

            @Override
            protected boolean isStatusErrorIgnored(HttpStatusException e) {
                // a refused login is answered below, not taken for a lost session
                int status = e.getStatusCode();
                return status == 401 || status == 403 || status == 404 || status == 412 || super.isStatusErrorIgnored(e);
            }

            @Override
            protected void onFailed(ApiException e) {
                // The task's dialog is dismissed first, whichever branch follows.
                activity.controller.dismissDialog(task.getDialogClass());
                // Errors that are not HTTP status errors get status 0 and go to the default
                // handling.
                int status = e instanceof HttpStatusException ? ((HttpStatusException) e).getStatusCode() : 0;
                if (status == 404 || status == 412) {
                    // 404 and 412 both open the register prompt; the boolean tells the prompt
                    // which of the two happened.
                    RegisterPromptDialog.configure(account, status == 404, account, task.onSuccessTag());
                    activity.controller.showDialog(RegisterPromptDialog.class, null);
                } else if (status == 401 || status == 403) {
                    // For rejected credentials, a code login gets the code message and every other
                    // login gets the account-or-password message.
                    ToastUtils.show(loginType == ApeRegUtils.LoginType.VERICODE ? "验证码错误" : "账号或密码错误", false);
                } else {
                    super.onFailed(e);
                }
            }
        };
        // Posting on the main looper delays the request by getDelayMillis, 0 by default, while the
        // dialog is already showing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // off the main thread; the result comes back on it
                api.call(activity, false);
            }
        }, task.getDelayMillis());
    }
}
