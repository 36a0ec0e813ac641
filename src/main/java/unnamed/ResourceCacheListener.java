/*
 * Receives per-episode notices that a replay resource was cached or failed.
 */
package unnamed;

public interface ResourceCacheListener {
    void onResourceCached(int episodeId);
    void onResourceFailed(int episodeId);
}
