package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A directory that holds cached files; open makes it when missing.
 */
public final class CacheDirectory {
    public final File dir;

    private CacheDirectory(File dir) {
        this.dir = dir;
    }

    public static CacheDirectory open(File dir) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("create cache dir failed : " + dir.getAbsolutePath());
        }
        return new CacheDirectory(dir);
    }
}
