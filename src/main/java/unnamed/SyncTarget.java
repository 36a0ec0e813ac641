package unnamed;

/**
 * A cacheable request whose cached answer depends on some of the user's data; the sens targets
 * it implements say which, so the answer is dropped when that data changes (SyncDataTable).
 */
public interface SyncTarget {
}
