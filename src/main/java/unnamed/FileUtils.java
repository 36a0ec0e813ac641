/*
 * Static helpers for deleting, creating, measuring and writing files. Every delete path goes
 * through deleteFile, which treats a missing file as success and null as failure. Every
 * directory-creating path goes through ensureDir. Several methods are plain aliases of these.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and directory helpers; deleting never fails on a missing file.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteFile(File file) {
        // A missing file returns true; otherwise the result is whatever File.delete reports.
        return file != null && (!file.exists() || file.delete());
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static void deleteFileQuietly(String path) {
        if (!deleteFile(path)) {
            Logger.debug("FileUtils", "cannot delete ", path);
        }
    }

    public static void deleteFileQuietly(File file) {
        if (!deleteFile(file)) {
            Logger.debug("FileUtils", "cannot delete ", file);
        }
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. Their
        // results are ignored, so only the top entry's result is returned. For a plain file
        // listFiles gives null, and the file is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return deleteFile(file);
    }

    public static boolean deleteDir(File dir) {
        return deleteRecursively(dir);
    }

    public static boolean deleteDir(String dir) {
        return deleteRecursively(new File(dir));
    }

    /**
     * Deletes the files in the directory; the folders in it, and what they hold, stay.
     */
    public static void clearDir(File dir) {
        // A null directory, or a path that is not a directory, leaves children null and does
        // nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    deleteFile(child);
                }
            }
        }
    }

    public static boolean ensureDir(File dir) {
        // Returns false when mkdirs fails, for example when a plain file already sits at that
        // path.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDirectory(File dir) {
        return ensureDir(dir);
    }

    public static boolean createDir(File dir) {
        return ensureDir(dir);
    }

    public static boolean createDir(String dir) {
        return ensureDir(new File(dir));
    }

    public static boolean createDirs(File dir) {
        return ensureDir(dir);
    }

    public static boolean ensureParentDir(File file) {
        // The absolute form gives a relative name such as "a.txt" a real parent. Only a root path
        // has no parent, and it counts as success.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null || ensureDir(parent);
    }

    public static boolean createNewFile(File file) throws IOException {
        // The result is ignored; if the parent could not be made, File.createNewFile throws
        // IOException.
        ensureParentDir(file);
        // An existing file counts as created and is not truncated.
        return file.exists() || file.createNewFile();
    }

    /**
     * The size of a file, or of all files under a directory.
     */
    public static long getLength(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Sizes are summed recursively; for example, a folder holding 10- and 20-byte
                // files plus a subfolder with a 5-byte file gives 35.
                total += getLength(child);
            }
        }
        return total;
    }

    public static long getFolderSize(File dir) {
        return getLength(dir);
    }

    public static void writeString(File file, String content) throws IOException {
        ensureParentDir(file);
        // FileOutputStream truncates an existing file, and try-with-resources closes the stream
        // even when write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
