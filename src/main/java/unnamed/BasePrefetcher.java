/*
 * Caches items of type T by position, where each position has an integer id from computeIds and a
 * matching slot in data that stays null until an item is stored. A reentrant read-write lock
 * guards ids, data, the id-to-position index and the per-id fetch timestamps. Because the holder
 * of the write lock can also take the read lock, getCachedItem and getItemBlocking can call the
 * read-locked helpers while they hold the write lock. Subclasses choose which positions to fetch,
 * request the items, and decide what happens to positions that still have no item. refreshIds must
 * run before any lookup by position.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.json.IJsonable;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BasePrefetcher<T extends IJsonable> {
    /**
     * 30 seconds. Within this time after a fetch, a position counts as recently fetched and
     * collectIdsToFetch implementations can skip it.
     */
    private static final long FETCH_INTERVAL = 1000 * 30;

    /**
     * Reentrant, so code that holds writeLock can still take readLock, and a thread can take
     * writeLock again while it already holds it.
     */
    protected ReadWriteLock rwLock = new ReentrantReadWriteLock();
    protected Lock readLock = rwLock.readLock();
    protected Lock writeLock = rwLock.writeLock();

    /**
     * Holds one slot per position in ids, and null means not loaded yet. refreshIds requires that
     * its size equals ids.size().
     */
    protected List<T> data;

    /**
     * Maps each id to every position that holds it, because one id may appear at several
     * positions. refreshIds rebuilds it.
     */
    private SparseArray<int[]> idIndexes = new SparseArray<int[]>();
    /**
     * Holds, per id, the last time a request came back without an item for it. storeFetched and
     * putItems clear the entry.
     */
    private SparseArray<Long> lastFetchTimes = new SparseArray<Long>();

    public List<Integer> ids;

    /**
     * Called by refreshIds under the write lock. It must return one id per slot of data.
     */
    protected abstract List<Integer> computeIds();

    public final void saveState(Bundle outState) {
        readLock.lock();
        try {
            saveToBundle(outState);
        } finally {
            readLock.unlock();
        }
    }

    protected abstract void saveToBundle(Bundle outState);

    public final void restoreState(Bundle savedInstanceState) {
        writeLock.lock();
        try {
            restoreFromBundle(savedInstanceState);
        } finally {
            writeLock.unlock();
        }
    }

    protected abstract void restoreFromBundle(Bundle savedInstanceState);

    /**
     * Rebuilds ids and idIndexes. If data is null it becomes a list of nulls of the same size, and
     * otherwise a size mismatch throws. For example, ids [7,3,7] give the index 7→[0,2] and 3→[1].
     */
    protected final void refreshIds() {
        writeLock.lock();
        try {
            ids = computeIds();
            if (data == null) {
                data = new ArrayList<T>(ids.size());
                for (int i = 0; i < ids.size(); i++) {
                    data.add(null);
                }
            }
            if (ids.size() != data.size()) {
                throw new IllegalArgumentException(
                        "ids and data size doesn't match");
            }
            idIndexes.clear();
            for (int i = 0; i < ids.size(); i++) {
                int[] indexes = idIndexes.get(ids.get(i));
                if (indexes == null) {
                    indexes = new int[] { i };
                } else {
                    // A repeated id adds its new position after the earlier ones.
                    indexes = ArrayUtils.append(indexes, i);
                }
                idIndexes.put(ids.get(i), indexes);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns true only if the id at index has a timestamp less than FETCH_INTERVAL old. For
     * example, a timestamp t read at t+29999 gives true, and read at t+30000 gives false.
     */
    protected final boolean isRecentlyFetched(int index) {
        readLock.lock();
        try {
            Long fetchTime = lastFetchTimes.get(ids.get(index));
            if (fetchTime == null
                    || (System.currentTimeMillis() - fetchTime >= FETCH_INTERVAL)) {
                return false;
            }
            return true;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Stamps the ids at the given positions with the current time, which makes isRecentlyFetched
     * true for them for the next 30 seconds.
     */
    private void markFetched(List<Integer> collected) {
        writeLock.lock();
        try {
            long currentTime = System.currentTimeMillis();
            for (int index : collected) {
                lastFetchTimes.put(ids.get(index), currentTime);
            }
        } finally {
            writeLock.unlock();
        }
    }

    protected abstract List<Integer> collectIdsToFetch(int index,
                                                       boolean forceFetch);

    private List<Integer> getIdsToFetch(int index, boolean forceFetch) {
        readLock.lock();
        try {
            return collectIdsToFetch(index, forceFetch);
        } finally {
            readLock.unlock();
        }
    }

    protected abstract void discardAt(int i);

    protected abstract void loadItems(List<Integer> idsTofetch)
            throws RequestAbortedException;

    protected abstract T[] requestItems(List<Integer> idsToFetch);

    protected abstract void cacheItems(T[] data);

    protected abstract void discardItems(List<Integer> noCached);

    protected abstract TypeToken getTypeToken();

    /**
     * Under the write lock, this asks the subclass for positions to fetch without forcing it,
     * requests those positions, stores what came back, and hands the empty ones to discardItems.
     * It then reads the slot under the read lock and returns null if the item is still missing.
     */
    public final T getCachedItem(int index) {
        writeLock.lock();
        try {
            // Passing false lets the subclass return null when nothing near index needs work, so
            // no request is made.
            List<Integer> idsTofetch = getIdsToFetch(index, false);
            if (!CollectionUtils.isEmpty(idsTofetch)) {
                T[] data = requestItems(idsTofetch);
                // 处理调用结果
                List<Integer> noCached = storeFetched(idsTofetch, data);
                // 处理无缓存的位置
                if (!CollectionUtils.isEmpty(noCached)) {
                    // The positions are marked before they are discarded, so calls within the next
                    // 30 seconds do not request them again.
                    markFetched(noCached);
                    discardItems(noCached);
                }
            }
        } finally {
            writeLock.unlock();
        }
        
        readLock.lock();
        try {
            T item = data.get(index);
            if (item == null) {
                return null;
            } else {
                return item;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the stored item straight away if there is one. Otherwise it forces a collection,
     * requests the items, stores them, and passes the still-empty positions to loadItems, which
     * may throw RequestAbortedException. It returns null if there was nothing to fetch or the slot
     * stayed empty.
     */
    public final T getItemBlocking(int index) throws RequestAbortedException {
        T item;
        
        readLock.lock();
        try {
        	// This first check takes only the read lock, so a loaded item is returned without
        	// waiting for the write lock.
        	item = CollectionUtils.getOrDefault(data, index, null);
        } finally {
            readLock.unlock();
        }
        if (item != null) {
        	return item;
        }
    	
        writeLock.lock();
        try {
            // Passing true makes the subclass collect positions even when everything near index
            // looks loaded or recently fetched.
            List<Integer> idsTofetch = getIdsToFetch(index, true);
            if (!CollectionUtils.isEmpty(idsTofetch)) {
                T[] data = requestItems(idsTofetch);
                // 处理调用结果
                List<Integer> noCached = storeFetched(idsTofetch, data);
                // 处理无缓存的位置
                if (!CollectionUtils.isEmpty(noCached)) {
                    markFetched(noCached);
                    loadItems(noCached);
                }
                // this.data is used because the local array named data hides the field.
                return CollectionUtils.getOrDefault(this.data, index, null);
            }
        } finally {
            writeLock.unlock();
        }
        return null;
    }
    
    public final int getSize() {
        readLock.lock();
        try {
            return ids.size();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * 移除指定位置的项目，会更新 ids 和对应的 data
     *
     * @param index 指定位置
     */
    public final void removeAt(int index) {
        // discardAt runs first so that the subclass's parallel state stays aligned. After the slot
        // is removed, computeIds must return one fewer id, or refreshIds throws.
        writeLock.lock();
        try {
            discardAt(index);
            data.remove(index);
            refreshIds();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Clears the fetch timestamps for the given positions, writes the non-null items into data,
     * and then passes the whole array, including any nulls, to cacheItems. indexes and data must
     * have the same length, or storeFetched throws.
     */
    public final void putItems(List<Integer> indexes, T[] data) {
        writeLock.lock();
        try {
            writeLock.lock();
            try {
                for (int index : indexes) {
                    lastFetchTimes.remove(ids.get(index));
                }
            } finally {
                writeLock.unlock();
            }
            storeFetched(indexes, data);
            cacheItems(data);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 合并新给出的数据，非 null 的项写入当前 data
     *
     * @param indexes  对应参数 data 的位置列表
     * @param data     新给出的数据
     * @return 返回参数 data 中为 null 的位置
     */
    public final List<Integer> storeFetched(List<Integer> indexes, T[] data) {
        // Returns null for empty indexes and all of indexes for an empty array. For example,
        // indexes [4,5,6] with data [a,null,c] fill slots 4 and 6, clear their timestamps and
        // return [5].
        writeLock.lock();
        try {
            if (CollectionUtils.isEmpty(indexes)) {
                return null;
            }
            if (ArrayUtils.isEmpty(data)) {
                return indexes;
            }
            // Items are matched to indexes by order, so the lengths must agree.
            if (indexes.size() != data.length) {
                throw new IllegalArgumentException(
                        "indexes and data size doesn't match");
            }
            List<Integer> noValue = new LinkedList<Integer>();
            int i = 0;
            for (Integer index : indexes) {
                T item = data[i++];
                if (item != null) {
                    this.data.set(index, item);
                    lastFetchTimes.remove(ids.get(index));
                } else {
                    noValue.add(index);
                }
            }
            return noValue;
        } finally {
            writeLock.unlock();
        }
    }

    public final Integer getIdAt(int index) {
        readLock.lock();
        try {
            // Returns null through the default instead of reading ids directly.
            return CollectionUtils.getOrDefault(ids, index, (Integer) null);
        } finally {
            readLock.unlock();
        }
    }

    public final List<Integer> getIds() {
        readLock.lock();
        try {
            // Returns the list held in ids itself. The lock covers only the read of the reference.
            return ids;
        } finally {
            readLock.unlock();
        }
    }

    public final int[] getIndexesOf(int id) {
        readLock.lock();
        try {
            // Returns every position of the id, or null if the id is absent.
            return idIndexes.get(id);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the ids at the given positions in first-seen order without repeats. For example,
     * positions [0,1,2] over ids [7,3,7] give [7,3].
     */
    public final List<Integer> getUniqueIds(List<Integer> indexes) {
        readLock.lock();
        try {
            List<Integer> uniqueIds = new LinkedList<Integer>();
            Set<Integer> seen = new HashSet<Integer>();
            for (int index : indexes) {
                Integer id = ids.get(index);
                if (!seen.contains(id)) {
                    uniqueIds.add(id);
                    seen.add(id);
                }
            }
            return uniqueIds;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * When data already has one entry per expected id, it is returned unchanged. Otherwise each
     * expected id is looked up in realIds. For example, expected [5,8,5] and real [5,8] with data
     * [a,b] give [a,b,a]. An expected id missing from realIds reads data[0], because
     * SparseIntArray.get returns 0 for an absent key.
     */
    public static <T> T[] alignDataStatic(List<Integer> expectedIds,
                                          List<Integer> realIds, T[] data, Class<T> clazz) {
        if (expectedIds.size() != data.length) {
            SparseIntArray realIndexes = new SparseIntArray();
            for (int i = 0; i < realIds.size(); i++) {
                realIndexes.put(realIds.get(i), i);
            }

            @SuppressWarnings("unchecked")
            T[] adjustedData = (T[]) Array.newInstance(clazz,
                    expectedIds.size());
            for (int i = 0; i < expectedIds.size(); i++) {
                adjustedData[i] = data[realIndexes.get(expectedIds.get(i))];
            }
            data = adjustedData;
        }
        return data;
    }

    /**
     * Works like alignDataStatic, except that expectedIds are positions which are first turned
     * into ids through ids. For example, positions [0,2] with ids [7,3,7], real [7] and data [x]
     * give [x,x].
     */
    public final T[] alignData(List<Integer> expectedIds, List<Integer> realIds, T[] data, Class<T> clazz) {
        if (expectedIds.size() != data.length) {
            SparseIntArray realIndexes = new SparseIntArray();
            for (int i = 0; i < realIds.size(); i++) {
                realIndexes.put(realIds.get(i), i);
            }

            @SuppressWarnings("unchecked")
            T[] adjustedData = (T[]) Array.newInstance(clazz, expectedIds.size());
            for (int i = 0; i < expectedIds.size(); i++) {
                adjustedData[i] = data[realIndexes.get(ids.get(expectedIds.get(i)))];
            }
            data = adjustedData;
        }
        return data;
    }
}
