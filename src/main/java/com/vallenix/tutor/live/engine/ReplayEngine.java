/*
 * Wraps a native replay player. The constructor obtains its handle, and every control method, from
 * opening media through play, pause, seek and progress, is implemented in native code.
 */
package com.vallenix.tutor.live.engine;

import android.view.SurfaceView;

public class ReplayEngine {

    /**
     * Native handle returned by create(); it is fixed for the lifetime of this object.
     */
    private final long nativeReplay;

    public ReplayEngine() {
        nativeReplay = create();
    }

    private static native long create();

    public native void dispose();

    public native int openReplayMedia(int episodeId, boolean enableMediachannel);

    public native void setTraceFile(String tracePrefix);

    public native void setTraceLevel(int level);

    public native int registerCallback(LiveEngineCallback listener);

    public native int registerStorageCallback(StorageCallback storageCallback);

    public native int closeMedia();

    /**
     * Starts playback from the given position; the overload without an argument takes no start
     * position.
     */
    public native int play(int startPosition);

    public native int setVideoRenderWindow(SurfaceView videoSurfaceView, SurfaceView profileSurfaceView);

    public native int play();

    public native int pause();

    public native int stop();

    public native int seek(int position);

    public native int getPlayProgress();
}
