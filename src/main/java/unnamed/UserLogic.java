/*
 * Serves login state and the current user's account, token, login type, user and user info,
 * reading and writing them through UniPrefStore and AccountStore. Setters update the in-memory
 * AccountStore field and then persist it, so getUser and getUserInfo see the new value at once.
 * getUserIdOrZero and getUserId2 both send a logged-out user home before returning 0 or throwing
 * NotLoginException. The phase id from user info, 0 when none is loaded, drives the phase checks
 * here and in SubjectLogic and FeatureSwitch.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.data.User;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.uni.exception.NotLoginException;

public class UserLogic extends UserScopedManager {
    private static volatile UserLogic instance;

    private UserLogic() {}

    public static UserLogic getInstance() {
        if (instance == null) {
            synchronized (UserLogic.class) {
                if (instance == null) {
                    instance = new UserLogic();
                }
            }
        }
        return instance;
    }

    public static String getAccount() {
        return UniPrefStore.getInstance().getPrefs().getString("user.account", "");
    }

    public static String getPassword() {
        return UniPrefStore.getInstance().getPrefs().getString("user.password", "");
    }

    /**
     * The token is stored through UniPrefStore's password setter; clearToken writes an empty
     * string the same way.
     */
    public static void setToken(String token) {
        UniPrefStore.getInstance().setPassword(token);
    }

    public static void clearToken() {
        UniPrefStore.getInstance().setPassword("");
    }

    /**
     * Falls back to VERICODE when no login type is stored.
     */
    public static LoginType getLoginType() {
        return LoginType.fromValue(UniPrefStore.getInstance().getInt(
                UniPrefStore.getPrefs(), "user.login.type", LoginType.VERICODE.getValue()));
    }

    public static void setLoginType(LoginType loginType) {
        UniPrefStore.getInstance().setLoginType(loginType);
    }

    public static void clearLoginType() {
        UniPrefStore.getInstance().setLoginType(null);
    }

    public static User getUser() {
        return AccountStore.getInstance().getUser();
    }

    /**
     * Memory is updated first, then the user is saved as JSON under "login.user".
     */
    public static void setUser(User user) {
        AccountStore.getInstance().user = user;
        AccountStore.getPrefs();
        UniPrefStore.putJsonable(UniPrefStore.getUserPrefs(), "login.user", user);
    }

    /**
     * The account name is committed synchronously before the user is saved.
     */
    public static void saveLogin(String account, User user) {
        UniPrefStore.getInstance().getPrefs().edit().putString("user.account", account).commit();

        setUser(user);
    }

    public static int getUserIdOrZero() {
        Integer userId = getUserIdOrNull();
        if (userId == null) {
            promptLogin();
            return 0;
        }

        return userId;
    }

    public static int getUserId2() throws NotLoginException {
        Integer userId = getUserIdOrNull();
        if (userId == null) {
            promptLogin();
            throw new NotLoginException();
        }

        return userId;
    }

    /**
     * Skipped when no activity is current or the login screen is already showing, so the login
     * page is not sent home.
     */
    private static void promptLogin() {
        FbActivity activity = AppController.getInstance().currentActivity;
        if (activity != null && !(activity instanceof LoginActivity)) {
            Navigator.goHome(activity);
        }
    }

    @Deprecated
    public static Integer getUserIdOrNull() {
        User user = AccountStore.getInstance().getUser();
        return user != null ? user.getId() : null;
    }

    /**
     * A guest, whose user id is 0, still counts as logged in here.
     */
    public static boolean isLoggedIn() {
        return getUserIdOrNull() != null;
    }

    public static boolean isTrial() {
        User user = AccountStore.getInstance().getUser();
        return user != null && user.isTrial();
    }

    /**
     * Guests and users without loaded info both need phase setup.
     */
    public static boolean needsPhaseSetup() {
        return isGuest() || AccountStore.getInstance().getUserInfo() == null;
    }

    /**
     * A guest is a user object with id 0, which is different from having no user at all.
     */
    public static boolean isGuest() {
        User user = AccountStore.getInstance().getUser();
        return user != null && user.getId() == 0;
    }

    public static UserInfo getUserInfo() {
        return AccountStore.getInstance().getUserInfo();
    }

    public static void setUserInfo(UserInfo userInfo) {
        AccountStore.getInstance().userInfo = userInfo;
        AccountStore.getPrefs();
        UniPrefStore.setLoginUserInfo(userInfo);
    }

    public static void saveUserInfo() {
        AccountStore accountStoreInstance = AccountStore.getInstance();
        if (accountStoreInstance.userInfo != null) {
            AccountStore.getPrefs();
            UniPrefStore.setLoginUserInfo(accountStoreInstance.userInfo);
        }
    }

    public static int getPhaseId2() {
        // Gives 0 when no user info is loaded; hasPhase treats 0 as no phase, and isPrimaryPhase
        // is true only for phase ids 1 and 2.
        return AccountStore.getInstance().getUserInfo() == null ? 0 : AccountStore.getInstance().getUserInfo().getPhaseId();
    }

    public static boolean isPrimaryPhase() {
        int phaseId = getPhaseId2();
        return phaseId == 1 || phaseId == 2;
    }

    /**
     * Complete means the phase has info with a school, a non-zero exam year and a non-empty
     * nickname on the user; anything else, including missing user info, counts as incomplete.
     */
    public static boolean isPhaseInfoIncomplete(int phaseId) {
        UserInfo userInfo = AccountStore.getInstance().getUserInfo();
        if (userInfo != null) {
            UserInfo.UserPhaseInfo info = userInfo.getPhaseInfo(phaseId);
            if (info != null
                    && info.hasSchool()
                    && info.getExamYear() != 0
                    && !StringUtils.isEmpty(userInfo.getNickname())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires loaded user info.
     */
    public static boolean isGaozhong2() {
        return AccountStore.getInstance().getUserInfo().isGaozhong();
    }

    public static boolean isNewUser() {
        User user = AccountStore.getInstance().getUser();
        return user != null && SharedDataCache.getInstance().isWithinToday(user.getCreatedTime());
    }

    /**
     * When logged out, getUserId2 prompts login and throws; the error is logged and null returned.
     * Otherwise user 42 gives "cached.avatar.clip.url_42".
     */
    public static String getCachedAvatarUrl() {
        String cachedAvatarUrl = null;
        try {
            cachedAvatarUrl = String.format("%s_%d", "cached.avatar.clip.url", getUserId2());
        } catch (NotLoginException e) {
            Logger.error("UserLogic", "", e);
        }
        return cachedAvatarUrl;
    }

    public static String getCachedAvatarUrl(int userId) {
        return String.format("%s_%d", "cached.avatar.clip.url", userId);
    }

    /**
     * Writes the in-memory user to prefs again.
     */
    public static void saveUser() {
        UniPrefStore.putJsonable(UniPrefStore.getUserPrefs(), "login.user", AccountStore.getInstance().getUser());
    }

    public static boolean isUserInfoLoaded() {
        return AccountStore.getInstance().getUserInfo() != null;
    }

    /**
     * True when the loaded user info names a phase.
     */
    public static boolean hasPhase() {
        return getPhaseId2() > 0;
    }
}
