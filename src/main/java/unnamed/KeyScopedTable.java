/*
 * Adds deletion by a single key, or by a pair of keys, to KeyScoped.
 */
package unnamed;

public interface KeyScopedTable extends KeyScoped {
    void deleteByKey(int key);

    void deleteByKeys(int firstKey, int secondKey);
}
