/*
 * Builds a File for fileName in subDirName under the cache root after ensuring that directory
 * exists. It does not create the file itself, and a directory that cannot be ensured throws
 * IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public abstract class CacheFileUtils {
    public static File createCacheFile(String subDirName, String fileName) throws IOException {
        File root = NetworkUtils.getCacheRoot();
        File dir = new File(root, subDirName);
        if (FileUtils.ensureDirectory(dir)) {
            return new File(dir, fileName);
        }
        throw new IOException("create cache dir failed : " + dir.getAbsolutePath());
    }
}
