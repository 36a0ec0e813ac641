/*
 * Caches one UbbCorrectionSelectorPair per integer id, each tied to a Context, and remembers a
 * night-mode flag per Context that is copied into newly made pairs. Lookups first read the map
 * without locking and take the write lock only to create or replace a pair, checking again under
 * the lock. release drops the pairs of one Context and cancels its ThreadPool work; clear drops
 * everything and sets the map back to null. setNightMode, setActive and setEnabled push flags into
 * the pairs already cached.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ContentCache {

    /**
     * Null until the first lookup creates it, and set back to null by clear.
     */
    private static Map<Integer, UbbCorrectionSelectorPair> selectorPairs;

    /**
     * Consulted only when a new pair is created, so a flag set later reaches existing pairs
     * through setNightMode.
     */
    private static Map<Context, Boolean> nightModes = new HashMap<Context, Boolean>();

    /**
     * Only the write half of this lock is kept, so every locked section excludes every other one.
     */
    private static ReentrantReadWriteLock.WriteLock writeLock = (new ReentrantReadWriteLock()).writeLock();

    /**
     * A cached pair for another Context is replaced; for example, id 7 cached for context A and
     * asked for by context B yields a new pair for B stored under 7.
     */
    public static UbbCorrectionSelectorPair getCorrectionSelectorPair(Context context, int id) {
        Map<Integer, UbbCorrectionSelectorPair> pairs = selectorPairs;
        UbbCorrectionSelectorPair result = pairs == null ? null : pairs.get(id);
        if (result == null || !result.belongsTo(context)) {
            writeLock.lock();

            try {
                if (selectorPairs == null) {
                    selectorPairs = new HashMap<Integer, UbbCorrectionSelectorPair>();
                }

                // Checked again under the lock because another thread may have created the pair
                // after the unlocked read.
                UbbCorrectionSelectorPair targetPair = selectorPairs.get(id);
                if (targetPair == null || !targetPair.belongsTo(context)) {
                    targetPair = new UbbCorrectionSelectorPair(context);
                    Boolean nightMode = nightModes.get(context);
                    if (nightMode != null) {
                        targetPair.nightMode = nightMode.booleanValue();
                    }

                    selectorPairs.put(id, targetPair);
                }
                result = targetPair;
            } finally {
                writeLock.unlock();
            }
        }

        return result;
    }

    public static void reset() {
        if (selectorPairs != null) {
            for (UbbCorrectionSelectorPair pair : selectorPairs.values()) {
                pair.reload();
            }
        }

    }

    public static void release(Context context) {
        if (selectorPairs != null || nightModes != null) {
            writeLock.lock();

            try {
                if (selectorPairs != null) {
                    // Keys are copied to an array first so that removing entries does not disturb
                    // an iteration over the live key set.
                    int[] targets = CollectionUtils.toIntArray(selectorPairs.keySet());
                    int n = targets.length;

                    for (int i = 0; i < n; ++i) {
                        int key = targets[i];
                        if (selectorPairs.get(key).belongsTo(context)) {
                            selectorPairs.remove(key);
                        }
                    }
                }

                // Pending ThreadPool work for this Context is cancelled together with its cached
                // pairs.
                ThreadPool.getInstance().cancel(context);
                if (nightModes != null) {
                    nightModes.remove(context);
                }
            } finally {
                writeLock.unlock();
            }
        }

    }

    public static void clear() {
        if (selectorPairs != null || nightModes != null) {
            writeLock.lock();

            try {
                if (selectorPairs != null) {
                    selectorPairs.clear();
                }
                ThreadPool.getInstance().cancelAll();

                if (nightModes != null) {
                    nightModes.clear();
                }
            } finally {
                // Runs in finally, so the map is dropped even when cancelAll throws.
                selectorPairs = null;
                writeLock.unlock();
            }
        }

    }

    /**
     * Stores the flag for future pairs and also updates every cached pair of this Context.
     */
    public static void setNightMode(Context context, boolean currentNightMode) {
        writeLock.lock();
        try {
            nightModes.put(context, currentNightMode);

            if (selectorPairs != null) {
                for (UbbCorrectionSelectorPair pair : selectorPairs.values()) {
                    if (pair.belongsTo(context)) {
                        pair.nightMode = currentNightMode;
                    }
                }
            }
        } finally {
            writeLock.unlock();
        }

    }

    public static void setActive(Context context, boolean active) {
        if (selectorPairs != null) {
            Iterator iter = selectorPairs.values().iterator();

            while (iter.hasNext()) {
                UbbCorrectionSelectorPair pair = (UbbCorrectionSelectorPair) iter.next();
                if (pair.belongsTo(context)) {
                    pair.active = active;
                }
            }
        }

    }

    /**
     * Enabling also refreshes each pair; disabling only clears the flag.
     */
    public static void setEnabled(boolean enabled) {
        if (selectorPairs != null) {
            for (UbbCorrectionSelectorPair pair : selectorPairs.values()) {
                pair.enabled = enabled;

                if (enabled) {
                    pair.refresh();
                }
            }
        }

    }

    /**
     * With all, also forgets the night modes; otherwise like clear.
     */
    public static void clear(boolean all) {
        clear();
        if (all) {
            nightModes.clear();
        }
    }

    public static void invalidate(boolean all) {
        clear(all);
    }

    /**
     * Drops the collected selected texts of every pair; with hide, the selections too.
     */
    public static void clearCorrectionSelectorPairs(boolean hide) {
        if (selectorPairs != null) {
            for (UbbCorrectionSelectorPair pair : selectorPairs.values()) {
                pair.selectedTexts = null;
                if (hide) {
                    pair.hideSelectors();
                }
            }
        }
    }

}
