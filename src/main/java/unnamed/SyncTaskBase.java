package unnamed;

/**
 * One round of background downloads; the callback tells the downloads when the app is busy.
 */
public abstract class SyncTaskBase implements Runnable {

    protected DownloadTask.Callback callback;

    public final void setCallback(DownloadTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.debug(this, "sync task started");
    }
}
