/*
 * Defines the video library directories and unpacks zip archives into a target directory. unzip
 * walks entries in stream order, creating directories and writing each file through a static 4 KB
 * buffer; each entry path passes through resolveEntry, which resolves it canonically and throws if
 * it would land outside the target dir.
 */
package unnamed;

import com.vallenix.android.common.FbApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class VideoLibsStorage {
    public static final File BASE_DIR = NetworkUtils.getBaseDir();
    public static final File VIDEO_LIBS_DIR = new File(BASE_DIR, "videoLibs");
    public static final File LIBS_DIR = new File(FbApplication.getInstance().getFilesDir()
            .getAbsolutePath(), "libs");

    private static int readCount = 0;
    private static byte[] copyBuffer = new byte[4096];

    public static void unzip(File zipfile, File targetDir) throws IOException {
        ZipEntry zipEntry;
        FileInputStream fis = new FileInputStream(zipfile);
        ZipInputStream zis = new ZipInputStream(fis);
        try {

        // mkdir makes only the last level; if the parent is missing, the per-file mkdirs below
        // still builds the path.
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        while ((zipEntry = zis.getNextEntry()) != null) {
            if(zipEntry.isDirectory()){
                FileUtils.createDirs(resolveEntry(targetDir, zipEntry.getName()));
                continue;
            }
            File file = resolveEntry(targetDir, zipEntry.getName());
            // An existing file is deleted and recreated, so a later duplicate entry replaces an
            // earlier one.
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);
            try {
            // read returns only the current entry's bytes and stops at its end.
            while ((readCount = zis.read(copyBuffer)) > 0) {
                os.write(copyBuffer, 0, readCount);
            }
            } finally {
            os.close();
            }

        }
        } finally {
        zis.close();
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks: target /data/libs with entry "../x.so" becomes
     * /data/x.so and fails the prefix check, and the separator-suffixed prefix keeps /data/libs2/a
     * from counting as inside /data/libs.
     */
    private static File resolveEntry(File targetDir, String entryName) throws IOException {
        File file = new File(targetDir, entryName);
        String basePath = targetDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        // Matching basePath itself lets an entry that names the target dir through.
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("zip entry outside target dir: " + entryName);
        }
        return file;
    }

}
