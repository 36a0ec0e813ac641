/*
 * Stores and loads PNG images keyed by URL, as files in the image folder under the cache root.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;

public final class ImageFileCache extends FileCache {

    /**
     * Set once at class load: 100 MiB when NetworkUtils reports high memory, otherwise 20 MiB.
     */
    public static long maxCacheSize;

    protected final String getCacheName() {
        return "image";
    }

    protected final String getFileName(String url) {
        // The file name is the URL's String hash widened to long, so the sign is kept: a hash of
        // -5 gives -5.png.
        return String.valueOf((long) url.hashCode()) + ".png";
    }

    static {
        if (NetworkUtils.isHighMemory()) {
            maxCacheSize = 100 * 1024 * 1024;
        } else {
            maxCacheSize = 20 * 1024 * 1024;
        }
        // Orders files oldest first by last-modified time.
        sizeComparator = new LastModifiedComparator();
    }

    private static Comparator<File> sizeComparator;

    /**
     * Returns null when the file is missing or decoding throws; the error is logged.
     */
    public final Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        File file = getFile(url);
        if(file.exists()) {
            try {
                Uri uri = Uri.fromFile(file);
                bitmap = BaseActivityHelper.decodeUri(uri);
            } catch (Throwable t) {
                Logger.log(this, "", t);
            }
        }
        return bitmap;
    }

    public final File saveBitmap(String url, Bitmap bmp) throws IOException {
        File file = getFile(url);
        // Any existing file for the URL is deleted and created again, so the new image replaces
        // it.
        FileUtils.deleteFile(file);
        FileUtils.createNewFile(file);
        FileOutputStream fo = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        } finally {
            // Closes the stream even when compress throws.
            fo.close();
        }
        return file;
    }
}
