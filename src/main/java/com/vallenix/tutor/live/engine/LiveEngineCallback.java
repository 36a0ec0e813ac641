/*
 * Defines the engine's event codes and forwards each event method, with unchanged arguments, to
 * the delegate given at construction. A subclass can override a method to handle that event
 * itself; any method it does not override passes the call on down the chain. With a null delegate,
 * any event method that is not overridden throws NullPointerException.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;

public class LiveEngineCallback
{
    /**
     * Nine contiguous codes, 1000 to 1008, one for each event method below; this class itself
     * never reads them.
     */
    public static final int CALLBACK_ON_CONNECTED = 1000;
    public static final int CALLBACK_ON_ERROR = 1001;
    public static final int CALLBACK_ON_USER_DATA = 1002;
    public static final int CALLBACK_ON_SROOM_START = 1003;
    public static final int CALLBACK_ON_SROOM_FINISHED = 1004;
    public static final int CALLBACK_ON_MEDIA_INFO = 1005;
    public static final int CALLBACK_ON_VIDEO_KEYFRAME = 1006;
    public static final int CALLBACK_ON_SYNC_MEDIA = 1007;
    public static final int CALLBACK_ON_ENGINE_TRACE = 1008;

    /**
     * Receives every forwarded event. It is final, so the chain is fixed once built.
     */
    private final LiveEngineCallback delegate;

    public LiveEngineCallback(LiveEngineCallback delegate) {
        this.delegate = delegate;
    }

    public void setHandler(Handler mainHandler) {
    }

    public void onConnected()
    {
        delegate.onConnected();
    }

    /**
     * Passes type and errorCode through untouched; no interpretation happens at this level.
     */
    public void onError(int type, int errorCode)
    {
        delegate.onError(type,errorCode);
    }

    public void onUserData(byte[] data)
    {
        delegate.onUserData(data);
    }

    public void onVideoKeyframeReceived(int episodeId)
    {
        delegate.onVideoKeyframeReceived(episodeId);
    }

    public void onEngineTrace(String traceInfo){
        delegate.onEngineTrace(traceInfo);
    }
    /**
     * 模拟直播开始
     * @param data
     */
    public void onSimulatedRoomStart(byte[] data)
    {
       delegate.onSimulatedRoomStart(data);
    }

    /**
     * 模拟直播结束
     */
    public void onSimulatedRoomFinished()
    {
        delegate.onSimulatedRoomFinished();
    }

    public void onMediaInfo(MediaInfo info)
    {
        delegate.onMediaInfo(info);
    }

    public void onSyncMedia()
    {
        delegate.onSyncMedia();
    }
}
