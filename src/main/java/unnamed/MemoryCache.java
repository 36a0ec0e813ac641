/*
 * Two-level cache. An LruCache holds strong references up to a budget of 4194304 units, as
 * measured by sizeOf. Values it drops move into a map of weak references, where get can still find
 * them until they are garbage-collected. References that have been cleared are drained from the
 * queue on each put and get, and every public operation is synchronized.
 */
package unnamed;

import android.support.v4.util.LruCache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public class MemoryCache<K, V>
{
    final HashMap<K, KeyedWeakReference<K, V>> entries = new HashMap<K, KeyedWeakReference<K, V>>();

    private final LruCache<K, V> lruCache;
    ReferenceQueue<V> refQueue = new ReferenceQueue<V>();

    public MemoryCache()
    {

        lruCache = new LruCache<K, V>(4194304) {

            @Override
            protected final int sizeOf(K key, V value) {
                return MemoryCache.this.sizeOf(value);
            }

            @Override
            protected final void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
                // values dropped from the LRU stay reachable through weak references
                if (newValue == null)
                    entries.put(key, new KeyedWeakReference<K, V>(key, oldValue, refQueue));
            }

            @Override
            protected final V create(K key) {
                // Returning null means a miss is never filled in by the LRU itself.
                return null;
            }

        };
    }

    @SuppressWarnings("unchecked")
    private void evictCollected() {
        for (KeyedWeakReference<K, V> ref = (KeyedWeakReference<K, V>) refQueue.poll(); ref != null; ref = (KeyedWeakReference<K, V>) refQueue
                .poll())
            entries.remove(ref.key);
    }

    /**
     * Override to weigh entries; with the default of 1, the budget is a count of 4194304 entries.
     */
    public int sizeOf(V ref) {
        return 1;
    }

    public synchronized final V put(K key, V ref) {
        evictCollected();
        // A null key or value is ignored, and the call returns null.
        return key == null || ref == null ? null : lruCache.put(key, ref);
    }

    public synchronized final V get(K key) {
        evictCollected();
        V ref = lruCache.get(key);
        if (ref == null) {
            KeyedWeakReference<K, V> weakReference = entries.get(key);
            // A value found through the weak map is returned but not put back into the LRU.
            ref = weakReference == null ? null : weakReference.get();
        }
        return ref;
    }

    public synchronized final void remove(K key) {
        if (key == null)
            return;
        lruCache.remove(key);
    }

    public synchronized final void clear() {
        lruCache.evictAll();
        entries.clear();
        // A fresh queue stops references from cleared entries from being polled later and removing
        // new entries that reuse the same keys.
        refQueue = new ReferenceQueue<V>();
    }
}
