/*
 * Bridges live engine callbacks onto an Android Handler: each callback becomes a Message carrying
 * a CALLBACK_* code and, where present, its arguments, sent to the handler's target. Raw byte
 * payloads for user data and simulated room start are first parsed by UserDataParser into a
 * UserData object; null results and IOExceptions are logged and nothing is posted. setHandler must
 * be called before any callback, since every method dereferences the handler field.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.vallenix.tutor.live.engine.LiveEngineCallback;
import com.vallenix.tutor.live.engine.MediaInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class OneOnOneEngineCallback extends LiveEngineCallback {
    private Handler handler = null;

    public OneOnOneEngineCallback() {
        // Passes null up; this class keeps its own handler, supplied through setHandler.
        super(null);
    }

    @Override
    public void setHandler(Handler handler) {
    	this.handler = handler;
    }

    @Override
    public void onConnected() {
        handler.obtainMessage(CALLBACK_ON_CONNECTED).sendToTarget();
    }

    @Override
    public void onError(int errorStatus, int errorType) {
        // Status and type travel as the message's arg1 and arg2.
        handler.obtainMessage(CALLBACK_ON_ERROR, errorStatus, errorType).sendToTarget();
    }

    @Override
    public void onUserData(final byte[] what) {
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(what);
        try {
            // The whole byte array is the parse input; only a non-null UserData is forwarded, as
            // the message's obj.
            final UserData userData = UserDataParser.parse(inputStream);
            if (userData != null) {
                new StringBuilder("Receive live data : ").append(userData.toString());
                this.handler.obtainMessage(CALLBACK_ON_USER_DATA, userData).sendToTarget();
            }
            else {
                Log.e("OneOnOneEngineCallback", "Parse user data null, may be protopuf updated");
            }
        }
        catch (IOException ex) {
            Log.e("OneOnOneEngineCallback", "parse user data failed");
        }
    }

    @Override
    public void onVideoKeyframeReceived(int frameIndex) {
        // The frame index is not forwarded; receivers get only the message code.
        this.handler.obtainMessage(CALLBACK_ON_VIDEO_KEYFRAME).sendToTarget();
    }

    @Override
    public void onSimulatedRoomStart(final byte[] array) {
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(array);
        try {
            // Same parsing as onUserData, but the message carries the simulated-room start code.
            final UserData userData = UserDataParser.parse(inputStream);
            if (userData != null) {
                new StringBuilder("Receive live data : ").append(userData.toString());
                this.handler.obtainMessage(CALLBACK_ON_SROOM_START, userData).sendToTarget();
            }
            else {
                Log.e("OneOnOneEngineCallback", "Parse user data null, may be protopuf updated");
            }
        }
        catch (IOException ex) {
            Log.e("OneOnOneEngineCallback", "parse user data failed");
        }
    }

    @Override
    public void onSimulatedRoomFinished() {
        this.handler.obtainMessage(CALLBACK_ON_SROOM_FINISHED).sendToTarget();
    }

    @Override
    public void onMediaInfo(final MediaInfo mediaInfo) {
        // The MediaInfo travels as the message's obj.
        handler.obtainMessage(CALLBACK_ON_MEDIA_INFO, mediaInfo).sendToTarget();
    }

    @Override
    public void onSyncMedia() {
        this.handler.obtainMessage(CALLBACK_ON_SYNC_MEDIA).sendToTarget();
    }

    @Override
    public void onEngineTrace(final String trace) {
        // The trace string travels as the message's obj.
        this.handler.obtainMessage(CALLBACK_ON_ENGINE_TRACE, trace).sendToTarget();
    }
}
