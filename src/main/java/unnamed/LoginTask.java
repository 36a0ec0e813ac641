/*
 * Runs the post-login navigation off the main thread and then dismisses the login dialogs. When
 * fastPath is set and the user is a trial user, runLogin goes straight home. Otherwise it asks
 * LoginFlow whether the profile needs editing, goes home if not, and logs which login page led
 * here.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;

final class LoginTask extends AsyncTask {
    final boolean fastPath;
    final FbActivity activity;
    final boolean redirect;
    final LoginType loginType;

    LoginTask(boolean fastPath, FbActivity fbActivity, boolean redirect, LoginType loginType) {
        this.fastPath = fastPath;
        activity = fbActivity;
        this.redirect = redirect;
        this.loginType = loginType;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return runLogin();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        LoginFlow.navigateAfterLogin(activity);
    }

    private Void runLogin() {
        boolean needUserInfoEdit = false;
        // This shortcut skips both the profile check and the tracking event.
        if (fastPath && UserLogic.getInstance().isTrial()) {
            Navigator.goHome(activity);
            return null;
        }
        try {
            needUserInfoEdit = LoginFlow.navigateByUserInfo(activity, redirect);
        } catch (Exception e) {
            Logger.logException(LoginFlow.class, "", e);
            SessionManager.getInstance().clearUserData(true);
        }
        if (!needUserInfoEdit) {
            Navigator.goHome(activity);
        }

        // Only the three known login types are tracked, and a null or other type logs nothing. The
        // event value records whether the profile needed editing.
        String pageName = null;
        if (loginType == LoginType.VERICODE) {
            pageName = "LoginRegister/CodeLogin";
        } else if (loginType == LoginType.PASSWORD) {
            pageName = "LoginRegister/PasswordLogin";
        } else if (loginType == LoginType.TOKEN) {
            pageName = "Login/ShareLogin";
        }
        if (pageName != null) {
            FrogTracker.getInstance().logEventDeferrable(
                    pageName,
                    needUserInfoEdit ? "profilebroken" : "profilefull",
                    false);
        }
        return null;
    }
}
