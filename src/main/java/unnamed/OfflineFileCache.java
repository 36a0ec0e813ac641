/*
 * Lazily created singleton file cache named "offline" that maps each URL to a file name built from
 * the URL's hash code.
 */
package unnamed;

public class OfflineFileCache extends FileCache {
    private static volatile OfflineFileCache instance;

    public static OfflineFileCache getInstance() {
        // Double-checked locking; the volatile field makes the published instance visible to other
        // threads.
        if (instance == null) {
            synchronized (OfflineFileCache.class) {
                if (instance == null) {
                    instance = new OfflineFileCache();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getCacheName() {
        return "offline";
    }

    @Override
    protected String getFileName(String url) {
        // The int hash is widened to long, so a negative hash keeps its sign, e.g. "-42.offline".
        return String.valueOf((long) url.hashCode()) + ".offline";
    }
}
