/*
 * A Runnable that looks up a bitmap by key in an ImageCache and, on a miss, fetches it only when
 * fetchOnMiss is set. The result goes to the callback through a task posted on HandlerPoster, and
 * only when it is non-null. A miss without fetching, or a failed fetch, therefore produces no
 * callback at all. Any Throwable is logged with the key.
 */
package unnamed;

import android.graphics.Bitmap;

public final class AsyncBitmapFetch implements Runnable {
    final ImageCache cache;
    final String key;
    final boolean fetchOnMiss;
    final BitmapCallback callback;

    public AsyncBitmapFetch(ImageCache cache, String key, boolean fetchOnMiss, BitmapCallback callback) {
        this.cache = cache;
        this.key = key;
        this.fetchOnMiss = fetchOnMiss;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = this.cache.getCachedBitmap(this.key);
            if (bitmap == null) {
                if (!this.fetchOnMiss) {
                    return;
                }
                ImageCache imageCache = this.cache;
                new StringBuilder("async getting image: ").append(this.key);
                Logger.log(imageCache);
                bitmap = this.cache.getOrFetchBitmap(this.key, false);
            }
            final Bitmap result = bitmap;
            HandlerPoster.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    if (result != null) {
                        callback.accept(result);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.error(this.cache, "asyncGetBitmap failed: " + this.key, t);
        }
    }
}
