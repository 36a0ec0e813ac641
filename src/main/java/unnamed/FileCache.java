/*
 * Maps keys to files inside a named folder under the shared cache root, creating both folders on
 * construction; subclasses choose the folder name and the rule from key to file name.
 */
package unnamed;

import java.io.File;

public abstract class FileCache {

    public FileCache() {
        FileUtils.ensureDirectory(NetworkUtils.getCacheRoot());
        FileUtils.ensureDirectory(getDir());
    }

    public final File getDir() {
        return new File(NetworkUtils.getCacheRoot(), getCacheName());
    }

    public final File getFile(String key) {
        return new File(getDir(), getFileName(key));
    }

    protected abstract String getFileName(String key);

    protected abstract String getCacheName();
}
