/*
 * A lazily created singleton with double-checked locking. It adds nothing to UserScopedManager's
 * getUserId.
 */
package unnamed;

public class SimpleUserManager extends UserScopedManager {

    private static volatile SimpleUserManager instance;

    private SimpleUserManager() {
    }

    public static SimpleUserManager getInstance() {
        if (instance == null) {
            synchronized (SimpleUserManager.class) {
                if (instance == null) {
                    instance = new SimpleUserManager();
                }
            }
        }
        return instance;
    }

}
