/*
 * Unpacks a zip archive into a target directory, creating folders as needed and copying each file
 * entry through one static 4096-byte buffer. Each entry name passes through resolveEntry, which
 * throws when the entry's canonical path falls outside the target. The apetex constants name the
 * folder that FormulaRenderTask passes to the renderer.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    public static final File baseDir = NetworkUtils.getStorageDir();
    public static final File apetexDir = new File(baseDir, "apetex");
    public static final String apetexPath = apetexDir.getAbsolutePath();
    /**
     * The buffer and readCount are static, so every extract call reuses the same storage.
     */
    private static byte[] buffer = new byte[4096];
    private static int readCount = 0;

    public static void extract(File zipFile, File targetDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
        try {
        while (true) {
            // A null entry means the archive is exhausted, which ends the loop.
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry != null) {
                // Each name is checked before any folder or file is created for it.
                File entryFile = resolveEntry(targetDir, nextEntry.getName());
                if (nextEntry.isDirectory()) {
                    FileUtils.ensureDir(entryFile);
                } else {
                    FileUtils.ensureParentDir(entryFile);
                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                    try {
                    while (true) {
                        readCount = zipInputStream.read(buffer);
                        // read returns -1 at the end of the entry; the loop also stops on 0.
                        if (readCount <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, readCount);
                    }
                    } finally {
                    fileOutputStream.close();
                    }
                }
            } else {
                zipInputStream.close();
                return;
            }
        }
        } finally {
        zipInputStream.close();
        }
    }

    private static File resolveEntry(File targetDir, String name) throws IOException {
        File file = new File(targetDir, name);
        String base = targetDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator is appended so that a sibling such as "apetex2" does not pass as inside
        // "apetex". A name like "../x" resolves above the target and throws, while the target
        // itself is allowed.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + name);
        }
        return file;
    }
}
