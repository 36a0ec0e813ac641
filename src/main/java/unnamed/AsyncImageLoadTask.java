/*
 * Fetches a bitmap through ImageCache off the main thread. Back on the main thread, it sets the
 * bitmap on the view only if the task was not aborted and is still the owner's current task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vallenix.android.common.ui.AsyncImageView;

/**
 * Loads url through the image cache into imageView and reports the result to owner, unless
 * owner has started another task meanwhile.
 */
public class AsyncImageLoadTask extends ImageLoadTask {

    public final String url;
    private final ImageView imageView;
    private final AsyncImageView owner;

    public AsyncImageLoadTask(ImageView imageView, AsyncImageView owner, String url) {
        this.imageView = imageView;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public int getTaskId() {
        // Tasks for the same URL share an id, and a null url throws here.
        return url.hashCode();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageCache.getInstance().getOrFetchBitmap(url, false);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A stale result is dropped without touching the view or the owner's done flag.
        if (isAborted() || !isCurrent()) {
            return;
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // Called with false when the fetch returned null, which leaves the previous image in
        // place.
        setLoadDone(bitmap != null);
    }

    protected boolean isCurrent() {
        return AsyncImageView.getLoadTask(owner) == this;
    }

    protected void setLoadDone(boolean done) {
        AsyncImageView.setLoadDone(owner, done);
    }
}
