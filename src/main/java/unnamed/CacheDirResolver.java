/*
 * Picks a writable directory for a named cache and opens it as a CacheDirectory. resolveCacheDir
 * tries the app's external cache dir first, then each root in CACHE_ROOTS in array order, then the
 * app's internal files dir; at each step it creates the directory and returns the first that
 * exists afterwards. create only wraps the resolved directory, and the instance just holds the
 * opened result.
 */
package unnamed;

import com.vallenix.android.common.FbApplication;

import java.io.File;
import java.io.IOException;

public final class CacheDirResolver {
    /**
     * Fallback roots; each ends in a separator, so the dir name is joined by plain string
     * concatenation.
     */
    private static final String[] CACHE_ROOTS = {
            "/sdcard/android/data/com.vallenix.android.solar/cache/",
            "/mnt/sdcard/android/data/com.vallenix.android.solar/cache/",
            "/sdcard2/android/data/com.vallenix.android.solar/cache/",
            "/mnt/sdcard2/android/data/com.vallenix.android.solar/cache/",
            "/udisk/android/data/com.vallenix.android.solar/cache/",
            "/mnt/udisk/android/data/com.vallenix.android.solar/cache/" };

    public CacheDirectory cacheDir;

    public static CacheDirResolver create(final String dirName) throws IOException {
        final File resolveCacheDir = resolveCacheDir(dirName);
        final CacheDirectory open = CacheDirectory.open(resolveCacheDir);
        return new CacheDirResolver(open);
    }

    public static File resolveCacheDir(final String dirName) throws IOException {
        File file = new File(FbApplication.getInstance().getExternalCacheDir(), dirName);
        // Fallbacks run only when the external cache location can't be created; if
        // getExternalCacheDir gives null, File(null, name) is just the bare relative name.
        if (!ensureDirExists(file)) {
            for (String string : CACHE_ROOTS) {
                file = new File(string + dirName);
                if (ensureDirExists(file)) {
                    return file;
                }
            }
            // Reached only when every root failed; file still holds the last root's path here.
            if (!file.exists()) {
                file = new File(FbApplication.getInstance().getFilesDir(), dirName);
                if (ensureDirExists(file)) {
                    return file;
                }
            }
            // If the internal dir also failed, file is that internal path, so the message names
            // the last location tried.
            if (!file.exists()) {
                throw new IOException("create cache dir failed : " + file.getAbsolutePath());
            }
        }
        return file;
    }

    /**
     * Reports whether the path exists after a create attempt; mkdirs' own result is ignored, so a
     * dir made by someone else in between, or an existing regular file at that path, also returns
     * true.
     */
    private static boolean ensureDirExists(final File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.exists();
    }

    private CacheDirResolver(final CacheDirectory cacheDir) {
        this.cacheDir = cacheDir;
    }
}
