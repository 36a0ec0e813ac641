package unnamed;

import android.widget.MediaController;

import java.io.IOException;

/**
 * The audio player a screen binds to: standard player control plus loading by source url.
 */
public interface PlaybackController extends MediaController.MediaPlayerControl {

    /**
     * source is the current source and the player has prepared it, or is preparing it.
     */
    boolean isReadyFor(String source);

    /**
     * source is the current source and can be played.
     */
    boolean isPlayingSource(String source);

    /**
     * Starts preparing source, unless it is already the current source.
     */
    void loadSource(String source);

    void clearSource();

    /**
     * Plays the local file at path from its start.
     */
    void playFile(String path) throws IOException;

    void setCallback(PlayCallback callback);
}
