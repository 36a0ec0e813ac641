/*
 * A SyncTarget subtype that adds no members of its own.
 */
package unnamed;

public interface UserKeypointTreeSensTarget extends SyncTarget {
}
