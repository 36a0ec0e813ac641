/*
 * Decides where the app goes after login. For a logged-in user, a LoginTask calls
 * navigateByUserInfo in the background to open the user-info editor or go home, and then dismisses
 * the login dialogs through navigateAfterLogin. Without a login, only the dialogs are dismissed.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.s.data.UserInfo;

public class LoginFlow {
    public static void login(final FbActivity activity) {
        loginAndNavigate(activity, false, false, null);
    }

    /* package */
    static void navigateAfterLogin(FbActivity activity) {
        // Only closes the progress and SessionCleaner dialogs and starts no screen itself.
        activity.controller.dismissDialog(LoginProgressDialogFragment.class);
        activity.controller.dismissDialog(SessionCleaner.class);
    }


    /* package */
    static boolean navigateByUserInfo(FbActivity activity, boolean needBackToSettings) throws HttpStatusException {
        boolean needUserInfoEdit = false;
        UserInfo me = UserLogic.getInstance().getUserInfo();
        if (me == null) {
            // A 404 while fetching user info counts as having no user info, so the flow falls
            // through to the editor with phase 0. Any other status is rethrown.
            try {
                // get user info
                me = (UserInfo) new UserInfoSyncer().syncCall(null, false);
                UserLogic.getInstance().setUserInfo(me);
            } catch (HttpStatusException e) {
                if (e.getStatusCode() != 404) {
                    throw e;
                }
            }
        }

        // Read again because the sync may have stored a value or left it null.
        me = UserLogic.getInstance().getUserInfo();
        if (me != null && UserLogic.getInstance().hasPhase()) {
            if (needBackToSettings) {
                Navigator.startUserInfoEdit(activity, me.getPhaseId(), true);
                needUserInfoEdit = true;
            } else if (UserLogic.getInstance().isPhaseInfoIncomplete(me.getPhaseId())) {
                Navigator.startUserInfoEdit(activity, me.getPhaseId(), false);
                needUserInfoEdit = true;
            }
        } else {
            Navigator.startUserInfoEdit(activity, 0, needBackToSettings);
            needUserInfoEdit = true;
        }
        return needUserInfoEdit;
    }

    public static void loginAndNavigate(final FbActivity activity, boolean needBackToSettings,
                                        boolean checkShadow, LoginType loginType) {
        if (!UserLogic.getInstance().isLoggedIn()) {
            navigateAfterLogin(activity);
        } else {
            new LoginTask(checkShadow, activity, needBackToSettings, loginType).execute();
        }
    }

}
