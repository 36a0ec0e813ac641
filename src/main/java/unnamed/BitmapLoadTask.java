/*
 * Image request for a resized URL that shows the loaded bitmap on the gallery page and stores it
 * in ImageCache under its own key.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapLoadTask extends ImageApi {

    final ImageGalleryFragment owner;
    final String cacheKey;

    /**
     * ImageGalleryFragment passes the same resized URL for both arguments, so the cache key
     * matches its lookup key.
     */
    BitmapLoadTask(ImageGalleryFragment owner, String resizeUrl, String url) {
        super(resizeUrl);
        this.owner = owner;
        cacheKey = url;
    }

    @Override
    protected final void onSuccess(Object p) {
        Bitmap bitmap = (Bitmap) p;
        super.onSuccess(bitmap);
        if (bitmap != null) {
            owner.showBitmap(bitmap);
        }
    }

    @Override
    protected final void saveCache(Object p) {
        Bitmap bitmap = (Bitmap) p;
        super.saveCache(bitmap);
        if (bitmap != null) {
            ImageCache.getInstance().putBoth(cacheKey, bitmap);
        }
    }

}
