package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's image cache: what is neither in memory nor on disk is downloaded from its url.
 * ImageCache.instance is SvgImageCache's (its getInstance casts it), so this one keeps its own,
 * and the first getInstance, at the app's start, makes SvgImageCache the shared instance before
 * anything else fills it.
 */
public class BitmapCache extends ImageCache {

    private static volatile BitmapCache bitmapInstance;

    public static BitmapCache getInstance() {
        if (bitmapInstance == null) {
            synchronized (ImageCache.class) {
                if (bitmapInstance == null) {
                    SvgImageCache.getInstance();
                    bitmapInstance = new BitmapCache();
                }
            }
        }
        return bitmapInstance;
    }

    /**
     * longRun allows a slow download more time.
     */
    @Override
    public Bitmap fetchBitmap(String url, boolean longRun) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(longRun ? 30000 : 10000);
            connection.setReadTimeout(longRun ? 60000 : 15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error(this, "image " + url + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.error(this, "image " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
