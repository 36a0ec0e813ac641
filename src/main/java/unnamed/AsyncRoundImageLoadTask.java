package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vallenix.android.common.ui.AsyncRoundImageView;

/**
 * Loads url through the image cache into imageView and reports the result to owner, unless
 * owner has started another task meanwhile.
 */
public class AsyncRoundImageLoadTask extends ImageLoadTask {

    public final String url;
    private final ImageView imageView;
    private final AsyncRoundImageView owner;

    public AsyncRoundImageLoadTask(ImageView imageView, AsyncRoundImageView owner, String url) {
        this.imageView = imageView;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public int getTaskId() {
        return url.hashCode();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageCache.getInstance().getOrFetchBitmap(url, false);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (isAborted() || AsyncRoundImageView.getLoadTask(owner) != this) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        AsyncRoundImageView.setLoadDone(owner, bitmap != null);
    }
}
