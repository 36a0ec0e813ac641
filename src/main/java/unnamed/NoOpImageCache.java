/*
 * An ImageCache subclass whose added methods do nothing: contains is always false, getScaledBitmap
 * always returns null, and putString ignores its input. getNoOpInstance fills the same instance
 * field as ImageCache.getInstance, under the same lock.
 */
package unnamed;

import android.graphics.Bitmap;

public class NoOpImageCache extends ImageCache {
    public static NoOpImageCache getNoOpInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new NoOpImageCache();
                }
            }
        }
        return (NoOpImageCache) instance;
    }

    public boolean contains(String bitmapId) {
        return false;
    }

    public Bitmap getScaledBitmap(String bitmapId, float targetWidth, float targetHeight) {
        return null;
    }

    public void putString(String key, String value) {
    }
}
