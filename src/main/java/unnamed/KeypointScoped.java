package unnamed;

/**
 * Marks data kept per user and keypoint scope; as a SyncTarget, a request marked so may cache in
 * SyncDataTable.
 */
public interface KeypointScoped extends SyncTarget {
}
