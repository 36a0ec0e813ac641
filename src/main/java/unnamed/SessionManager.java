/*
 * Logout flows: clears per-user state and cookies, optionally resetting tables and the id table
 * first, then navigates home.
 */
package unnamed;

import android.webkit.CookieManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.misc.ExerciseStatistics;

public class SessionManager extends UserScopedManager {

    private static volatile SessionManager instance;

    private SessionManager() {
    }

    /**
     * Double-checked locking: the volatile field ensures a thread seeing it non-null also sees a
     * fully constructed instance.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public static void logout(FbActivity activity) {
        clearUserData(true);
        Navigator.goHome(activity);
    }

    /**
     * Tables are reinitialized and the id table's entries are cleared under its lock before the
     * ordinary logout runs.
     */
    public static void resetAndLogout(FbActivity activity) {
        TableRegistry.initAll();
        IdTable idTable = UniPrefStore.getInstance().getIdTable();
        idTable.lock();
        idTable.store.entries.clear();
        idTable.unlock();
        logout(activity);
    }

    /**
     * onLogout runs before the user prefs are wiped, and the wipe uses a synchronous commit.
     * WebView cookies are removed even when clearCookie is false; only the persistent cookie store
     * depends on the flag.
     */
    public static void clearUserData(boolean clearCookie) {
        AppController.getInstance();
        AppController.getInstance().onLogout();
        UniPrefStore.getInstance().getUserPrefs().edit().clear().commit();
        AccountStore.getInstance().user = null;
        AccountStore.getInstance().userInfo = null;
        ExerciseStatistics.getInstance().clear();
        SharedDataCache.getInstance().release();
        ThemePlugin.getInstance().reloadTheme();

        if (clearCookie) {
            PersistentCookieStore.getInstance().removeAll();
        }
        CookieManager.getInstance().removeAllCookie();
    }

    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }
}
