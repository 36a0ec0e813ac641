package unnamed;

/**
 * Marks a request whose result is a list a screen pages through; as a SyncTarget with no sens
 * flags, it may cache that list in SyncDataTable.
 */
public interface ListDataSource extends SyncTarget {
}
