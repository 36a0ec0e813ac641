package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Stores a bitmap in the memory and disk image cache under a url, off the main thread.
 */
public final class CachePutTask extends AsyncTask<Void, Void, Bitmap> {
    private final String url;
    private final Bitmap bitmap;

    public CachePutTask(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (url != null) {
            ImageCache.getInstance().putBoth(url, bitmap);
        }
        return bitmap;
    }
}
