/*
 * Decodes an image from a content uri on a background thread in two passes: first it reads only
 * the size, then it decodes with a power-of-two sample size. The bitmap goes into the shared
 * memory cache. On the main thread it is shown only if the owner's current load task is still this
 * one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.uni.UniApplication;

import java.io.InputStream;

/**
 * Loads a local image scaled down to fit the given size, caches it under the local image key and
 * shows it, unless the view has started another load meanwhile.
 */
public class LocalImageLoadTask extends ImageLoadTask {
    private final ImageView imageView;
    private final AsyncImageView owner;
    private final Uri uri;
    private final int maxWidth;
    private final int maxHeight;

    public LocalImageLoadTask(ImageView imageView, AsyncImageView owner, Uri uri, int maxWidth, int maxHeight) {
        this.imageView = imageView;
        this.owner = owner;
        this.uri = uri;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public int getTaskId() {
        // Loads of the same uri share a task id.
        return uri.hashCode();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The first stream is used up by the bounds pass, so the uri is opened again for the
            // real decode.
            InputStream in = UniApplication.getInstance().getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving still leaves both sides at least the
            // maximum. For 4000x3000 into 1000x1000, size 2 gives 2000x1500; size 4 would give a
            // height of 750, so the decode uses 2.
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            in = UniApplication.getInstance().getContentResolver().openInputStream(uri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap != null) {
                AsyncImageView.getImageCache().putMemory(
                        BaseActivityHelper.buildLocalImageKey(uri, maxWidth, maxHeight, false), bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            Logger.error(this, "", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // An abort, or a newer load on the same owner, makes this result stale, so it is neither
        // shown nor reported.
        if (isAborted() || AsyncImageView.getLoadTask(owner) != this) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // Reports whether a bitmap was decoded; a null result leaves the shown image unchanged.
        AsyncImageView.setLoadDone(owner, bitmap != null);
    }
}
