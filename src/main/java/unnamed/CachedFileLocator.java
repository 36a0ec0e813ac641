package unnamed;

import java.io.File;

/**
 * Where a named file lives in a cache directory; part n of it gets the suffix ".n".
 */
public final class CachedFileLocator {
    private final CacheDirectory directory;
    private final String name;

    public CachedFileLocator(CacheDirectory directory, String name, byte unused) {
        this.directory = directory;
        this.name = name;
    }

    public File locate(int part) {
        return new File(directory.dir, part == 0 ? name : name + "." + part);
    }
}
