/*
 * Each media player passed to execute is reset and then released on the task's background thread,
 * in the order given.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.vallenix.android.uni.service.MediaPlayService;

/**
 * Stops and releases media players off the main thread, where release may block.
 */
public final class ReleaseTask extends AsyncTask<MediaPlayer, Void, Void> {
    final MediaPlayService service;

    public ReleaseTask(MediaPlayService service, byte unused) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            try {
                player.reset();
                player.release();
            } catch (Exception e) {
                // Catching per player means a failing reset or release is only logged, and the
                // remaining players are still handled.
                Logger.error(service, "", e);
            }
        }
        return null;
    }
}
