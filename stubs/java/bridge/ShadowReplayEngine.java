// Stand-in for ReplayEngine's native methods (libengine_jni.so, not part of the sources): a Robolectric shadow that
// robolectric.properties loads.
package bridge;

import android.view.SurfaceView;

import com.vallenix.tutor.live.engine.LiveEngineCallback;
import com.vallenix.tutor.live.engine.ReplayEngine;
import com.vallenix.tutor.live.engine.ReplayEngineCore;
import com.vallenix.tutor.live.engine.StorageCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Runs ReplayEngine's native methods on the Java stand-in ReplayEngineCore. */
@Implements(ReplayEngine.class)
public class ShadowReplayEngine {
    private final ReplayEngineCore core = new ReplayEngineCore();

    /**
     * Every engine gets the same fixed handle 1 here; the state the other methods use lives in
     * this shadow's own core, one per engine.
     */
    @Implementation
    protected static long create() {
        return 1;
    }

    @Implementation
    protected void dispose() {
        core.closeMedia();
    }

    @Implementation
    protected int openReplayMedia(int episodeId, boolean enableMediachannel) {
        return core.openReplayMedia(episodeId, enableMediachannel);
    }

    @Implementation
    protected void setTraceFile(String tracePrefix) {
    }

    @Implementation
    protected void setTraceLevel(int level) {
    }

    @Implementation
    protected int registerCallback(LiveEngineCallback listener) {
        core.registerCallback(listener);
        return 0;
    }

    @Implementation
    protected int registerStorageCallback(StorageCallback storageCallback) {
        core.registerStorageCallback(storageCallback);
        return 0;
    }

    @Implementation
    protected int closeMedia() {
        return core.closeMedia();
    }

    @Implementation
    protected int play(int startPosition) {
        return core.play(startPosition);
    }

    @Implementation
    protected int setVideoRenderWindow(SurfaceView videoSurfaceView, SurfaceView profileSurfaceView) {
        return 0;
    }

    @Implementation
    protected int play() {
        return core.play();
    }

    @Implementation
    protected int pause() {
        return core.pause();
    }

    @Implementation
    protected int stop() {
        return core.stop();
    }

    @Implementation
    protected int seek(int position) {
        return core.seek(position);
    }

    @Implementation
    protected int getPlayProgress() {
        return core.getPlayProgress();
    }
}
