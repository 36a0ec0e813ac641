/*
 * Immutable lookup result: whether a live entry was found, and its value.
 */
package unnamed;

public final class CacheResult<V> {

    public CacheResult(boolean hit, V value) {
        this.hit = hit;
        this.value = value;
    }

    public final boolean hit;
    public final V value;
}
