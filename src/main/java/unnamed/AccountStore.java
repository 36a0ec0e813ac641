/*
 * Holds a process-wide account singleton whose user and userInfo are read lazily from the user
 * preferences as JSON under "login.user" and "login.user.info". Both fields are volatile and
 * filled with double-checked locking on the instance, so concurrent first calls parse only once.
 * If the read yields null, the field stays null and the next call reads the preferences again.
 */
package unnamed;

import com.vallenix.android.s.data.User;
import com.vallenix.android.s.data.UserInfo;

public class AccountStore extends Releasable
{
    private static volatile AccountStore instance;
    public volatile User user;
    public volatile UserInfo userInfo;

    private AccountStore() {
    }

    /**
     * Double-checked creation; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static AccountStore getInstance() {
        if (AccountStore.instance == null) {
            synchronized (AccountStore.class) {
                if (AccountStore.instance == null) {
                    AccountStore.instance = new AccountStore();
                }
            }
        }
        return AccountStore.instance;
    }

    public final User getUser() {
        if (this.user == null) {
            synchronized (this) {
                if (this.user == null) {
                    this.user = UniPrefStore.getInstance().getJsonable(UniPrefStore.getUserPrefs(), "login.user", User.class);
                }
            }
        }
        return this.user;
    }

    public final UserInfo getUserInfo() {
        if (this.userInfo == null) {
            synchronized (this) {
                if (this.userInfo == null) {
                    this.userInfo = UniPrefStore.getInstance().getJsonable(UniPrefStore.getUserPrefs(), "login.user.info", UserInfo.class);
                }
            }
        }
        return this.userInfo;
    }

    public static UniPrefStore getPrefs() {
        return UniPrefStore.getInstance();
    }
}
