/*
 * Adds deletion of a single id to the KeypointScoped contract.
 */
package unnamed;

public interface KeypointScopedTable extends KeypointScoped {
    void deleteById(int id);
}
