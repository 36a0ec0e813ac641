/*
 * Marks a kind of SyncTarget; it adds no members of its own.
 */
package unnamed;

public interface CollectionSensTarget extends SyncTarget {
}
