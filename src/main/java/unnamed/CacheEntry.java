/*
 * Immutable value with its expiry time in milliseconds; PersistentCache treats -1 as never
 * expiring and 0 as already expired.
 */
package unnamed;

public final class CacheEntry<T> {

    public CacheEntry() {
        value = null;
        expireAt = 0L;
    }

    public CacheEntry(T val, long expireTime) {
        value = val;
        expireAt = expireTime;
    }

    public final T value;
    public final long expireAt;
}
