/*
 * A SyncTarget marker with no members of its own.
 */
package unnamed;

public interface KeypointTreeSensTarget extends SyncTarget {
}
