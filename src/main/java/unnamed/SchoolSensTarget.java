/*
 * Adds no members to SyncTarget; it only gives that type another name.
 */
package unnamed;

public interface SchoolSensTarget extends SyncTarget {
}
