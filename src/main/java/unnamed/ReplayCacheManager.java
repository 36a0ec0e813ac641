/*
 * Process-wide singleton tracking in-flight cache tasks by cache key; both cache task classes
 * remove their own entry when they finish.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ReplayCacheManager {
    /**
     * Keyed by cache key; ReplayInfoCacheTask and ResourceCacheTask remove their entry on success,
     * failure and abort.
     */
    public Map<String, CancellableTask> runningTasks = new HashMap<>();

    private static ReplayCacheManager replayCacheManager;

    /**
     * Synchronized so the lazy creation yields one instance across threads.
     */
    public synchronized static ReplayCacheManager getInstance() {
        if (replayCacheManager == null) {
            replayCacheManager = new ReplayCacheManager();
        }
        return replayCacheManager;
    }

    private ReplayCacheManager() {
    }

    /**
     * Returns an all-zero array of the given length, used as per-chunk cache status; a negative
     * size throws NegativeArraySizeException.
     */
    public static int[] createZeroedIntArray(final int size) {
        final int[] ints = new int[size];
        for (int index = 0; index < size; index++) {
            ints[index] = 0;
        }
        return ints;
    }
}
