package unnamed;

/**
 * A resource-sync handler under its other name; see ResourceSyncListener.
 */
public interface SyncEntryHandler extends ResourceSyncListener {
}
