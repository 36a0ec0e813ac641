/*
 * A weak reference that also holds its key, so that when it comes off its queue the cache entry it
 * belongs to can be found and removed.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class KeyedWeakReference<K, V> extends WeakReference<V>
{
    K key;

    public KeyedWeakReference(K key, V value, ReferenceQueue<V> q)
    {
        super(value, q);
        this.key = key;
    }
}
