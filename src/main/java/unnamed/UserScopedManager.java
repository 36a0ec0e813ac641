/*
 * Base for the singleton managers. getUserId returns the logged-in user's id, or 0 after logging
 * the NotLoginException when no user is logged in.
 */
package unnamed;

import com.vallenix.android.uni.exception.NotLoginException;

public abstract class UserScopedManager {
    public final int getUserId() {
        try {
            UserLogic.getInstance();
            return UserLogic.getUserId2();
        } catch (NotLoginException e) {
            Logger.error(this, "", e);
            return 0;
        }
    }
}
