/*
 * Singleton helper whose createTask supplies a new SyncTask to its base class.
 */
package unnamed;

public final class SyncTaskHelper extends SyncTaskHelperBase {
    private static volatile SyncTaskHelperBase instance;

    public static SyncTaskHelperBase getInstance() {
        if (instance == null) {
            // Locks on the base class object; the volatile field makes the double-checked instance
            // visible across threads.
            synchronized (SyncTaskHelperBase.class) {
                if (instance == null) {
                    instance = new SyncTaskHelper();
                }
            }
        }
        return instance;
    }

    @Override
    protected SyncTaskBase createTask() {
        return new SyncTask();
    }
}
