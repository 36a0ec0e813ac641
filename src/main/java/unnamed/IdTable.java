package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The per-user id tables (the user-id prefs with the sync cursor, and the stored sync values) as
 * one store, which a server-side clear-all empties under the lock.
 */
public final class IdTable {
    private final ReentrantLock lock = new ReentrantLock();
    public final Store store = new Store();

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public static final class Store {
        public final Entries entries = new Entries();
    }

    public static final class Entries {
        public void clear() {
            PrefTables.getUserIdTable().deleteAll2();
            TableRegistry.getUserIdSyncTable().deleteAll2();
        }
    }
}
