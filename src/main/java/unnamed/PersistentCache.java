/*
 * Key-value cache with an expiry time per entry, kept in a HashMap behind one read-write lock. put
 * stores entries that never expire, and get and getAll report hits as CacheResult objects and drop
 * entries they find expired. save writes the map as JSON under persistenceKey into the setting
 * table, using the Gson type from getType2, and skips the write when the key is empty.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PersistentCache<K, V> {

    private String persistenceKey;
    private final ReentrantReadWriteLock.WriteLock writeLock;
    private final ReentrantReadWriteLock.ReadLock readLock;
    /**
     * Plain HashMap, read and written under readLock or writeLock.
     */
    private final Map<K, CacheEntry<V>> entries;
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    {
        writeLock = lock.writeLock();
        readLock = lock.readLock();
        entries = new HashMap<K, CacheEntry<V>>();
    }

    public final void save() {
        writeLock.lock();

        try {
            entries.clear();
            // An empty key ends save without writing. An illegal key throws a RuntimeException
            // outside the inner try, so it propagates after the write lock is released.
            if (StringUtils2.isNotEmpty(persistenceKey)) {
                if (StringUtils2.isIllegal(persistenceKey))
                    throw new RuntimeException("illegal persistenceKey");
            } else {
                return;
            }

            try {
                evictExpired();
                // The write lock is still held here; ReentrantReadWriteLock lets its holder take
                // the read lock as well.
                readLock.lock();

                try {
                    String json = JsonParser.getGson().toJson(entries, getType2());
                    PrefsHelper.getInstance();
                    CommonSyncTableBase table = PrefsHelper.getDefaultPrefs();
                    // The JSON string goes into the setting table under persistenceKey and
                    // replaces any earlier value.
                    table.edit().putString(persistenceKey, json).commit();
                } finally {
                    readLock.unlock();
                }
            } catch (Throwable t) {
                // Serialization or storage failures are logged, and save then returns normally.
                Logger.log(this, "", t);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns null in this class; save passes this value to Gson as the map's type.
     */
    public Type getType2() {
        return null;
    }

    /**
     * Removes entries whose expireAt has passed; -1 marks an entry that never expires.
     */
    private void evictExpired() {
        // An empty map returns before any locking.
        if (entries.size() == 0)
            return;

        // Re-entrant: save calls this while already holding the write lock.
        writeLock.lock();

        long currTime = System.currentTimeMillis();
        
        try {
            Iterator<Map.Entry<K, CacheEntry<V>>> iterator = entries.entrySet().iterator();

            while (iterator.hasNext()) {
                CacheEntry<V> entry = iterator.next().getValue();
                long expireTime = entry.expireAt;
                // Expired means strictly earlier than now: an entry expiring at exactly the
                // current millisecond is kept here.
                if (expireTime != -1 && expireTime < currTime)
                    iterator.remove();
            }
        } finally {
            writeLock.unlock();
        }
    }

    public final boolean put(K key, V val) {
        // duration is fixed at -1, so expireTime is -1 and every entry stored by put never
        // expires; the method returns true in every case.
        long duration = -1;
        long expireTime = (duration != -1 ? System.currentTimeMillis() + duration : -1);
        CacheEntry<V> entry = new CacheEntry<V>(val, expireTime);

        writeLock.lock();
        try {
            entries.put(key, entry);
        } finally {
            writeLock.unlock();
        }

        return true;
    }

    /**
     * Produces one result per key in array order, duplicates included, and an empty array gives an
     * empty list. Misses and expired entries both yield hit false with a null value.
     */
    public final List<CacheResult<V>> getAll(K[] keys) {
        List<CacheResult<V>> results = new ArrayList<CacheResult<V>>();
        long currTime = System.currentTimeMillis();
        readLock.lock();
        
        try {
            for (K key : keys) {
                CacheEntry<V> entry = entries.get(key);
                if (entry != null) {
                    long expireTime = entry.expireAt;
                    // Example: an entry with expireAt 5000 read at time 5000 counts as expired, as
                    // it does at any later time.
                    if (expireTime != -1 && expireTime <= currTime) {
                        entries.remove(key);
                        results.add(new CacheResult<V>(false, null));
                    } else {
                        CacheResult<V> cachedRecord = new CacheResult<V>(true, entry.value);
                        results.add(cachedRecord);
                    }
                } else {
                    results.add(new CacheResult<V>(false, null));
                }
            }
        } finally {
            readLock.unlock();
        }

        return results;
    }

    public final List<CacheResult<V>> get(K[] keys) {
        return getAll(keys);
    }

    /**
     * Drops every entry held in memory.
     */
    public final void clear() {
        writeLock.lock();
        try {
            entries.clear();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Single-key form of getAll: a live entry gives hit true with its value, which may itself be
     * null; anything else gives hit false.
     */
    public final CacheResult<V> get(K key) {
        long currTime = System.currentTimeMillis();
        readLock.lock();
        
        try {
            CacheEntry<V> entry = entries.get(key);
            if (entry != null) {
                long expireTime = entry.expireAt;
                if (expireTime != -1 && expireTime <= currTime)
                    entries.remove(key);
                else
                    return new CacheResult<V>(true, entry.value);
            }

            CacheResult<V> cachedRecord = new CacheResult<V>(false, null);
            return cachedRecord;
        } finally {
            readLock.unlock();
        }
    }
}
