package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Background load of one image. Once aborted or cancelled, its result is dropped.
 */
public abstract class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private volatile boolean aborted;

    /**
     * Tasks with equal ids load the same image.
     */
    public abstract int getTaskId();

    public void abort() {
        aborted = true;
    }

    public final boolean isAborted() {
        return aborted || isCancelled();
    }
}
