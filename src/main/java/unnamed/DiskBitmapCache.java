package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.android.common.util.HexUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * The disk layer of ImageCache: one PNG file per bitmap id, named by the MD5 of the id, in the
 * app's cache directory.
 */
public class DiskBitmapCache {

    public final File getFile(String bitmapId) {
        File dir = new File(NetworkUtils.getCacheRoot(), "images");
        dir.mkdirs();
        return new File(dir, md5(bitmapId));
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    public final Bitmap loadBitmap(String bitmapId) {
        File file = getFile(bitmapId);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public final void saveBitmap(String bitmapId, Bitmap bitmap) throws IOException {
        OutputStream out = new FileOutputStream(getFile(bitmapId));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private static String md5(String text) {
        try {
            return HexUtils.encodeHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
