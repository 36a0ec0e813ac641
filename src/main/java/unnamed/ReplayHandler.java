/*
 * Runs on the given looper and turns engine callback messages into listener calls for the replay
 * manager. For each message it walks the manager's weak listener list, prunes entries whose
 * listener was collected, and switches on msg.what for each live one. Error messages map the
 * status in arg1 to a string resource, log it and show a toast. Media-info messages also start
 * playback through the manager before notifying.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.android.common.FbApplication;
import com.vallenix.tutor.live.engine.LiveEngineCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;

// Dispatches engine messages to every registered listener and drops collected references.
public final class ReplayHandler extends Handler {
    /**
     * The listeners and engine are read from the manager on each message rather than cached, so
     * the handler sees whatever the manager holds at dispatch time.
     */
    final ReplayManager manager;

    public ReplayHandler(ReplayManager replayManager, Looper looper) {
        super(looper);
        this.manager = replayManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no listener list there is no dispatch at all, so no toast is shown and play() is
        // not called.
        if (manager.listeners == null) {
            return;
        }
        Iterator it = manager.listeners.iterator();
        while (it.hasNext()) {
            // A null referent means the listener was garbage collected. It is removed through the
            // iterator so the walk stays valid.
            LiveDataListener liveDataListener = (LiveDataListener) ((WeakReference) it.next()).get();
            if (liveDataListener == null) {
                it.remove();
            } else {
                // This switch runs once per live listener, so side effects repeat. A mapped error
                // code shows one toast per listener, and media info calls play() once per listener.
                switch (msg.what) {
                    case LiveEngineCallback.CALLBACK_ON_ERROR:
                        // arg1 is read as the error status and arg2 as the error type, both boxed
                        // from the message's int fields.
                        Integer errorStatus = (Integer) msg.arg1;
                        Integer errorType = (Integer) msg.arg2;
                        int intValue = errorStatus.intValue();
                        int resId = 0;
                        // Only six status codes map to a resource. Any other code, for example
                        // 401, leaves resId at 0 and is only logged, so no toast appears.
                        switch (intValue) {
                            case 400:
                                resId = StringResources2.connection_failed;
                                break;
                            case 402:
                                resId = StringResources2.connection_retry;
                                break;
                            case 403:
                                resId = StringResources2.permission_denied;
                                break;
                            case 405:
                                resId = StringResources2.cannot_enter_room;
                                break;
                            case 500:
                                resId = StringResources2.server_fault;
                                break;
                            case 505:
                                resId = StringResources2.server_disconnect;
                                break;
                            default:
                                Logger.debug(manager, Integer.toString(intValue));
                                break;
                        }
                        if (resId != 0) {
                            int errorCode = errorStatus.intValue();
                            // The log text is the numeric code followed directly by the resolved
                            // string; code 500 gives "500" followed by the server_fault text with
                            // no separator.
                            String stringBuilder = new StringBuilder().append(String.valueOf(errorCode)).append(FbApplication.getInstance().getResources().getString(resId)).toString();
                            Logger.debug("connect error : ", stringBuilder);
                            ToastUtils.show(resId);
                        }
                        if (liveDataListener != null) {
                            errorStatus.intValue();
                            errorType.intValue();
                            break;
                        }
                        break;
                    case LiveEngineCallback.CALLBACK_ON_USER_DATA:
                        if (liveDataListener != null) {
                            // msg.obj is passed on unchanged, so its type is whatever the engine
                            // posted.
                            liveDataListener.onUserData(msg.obj);
                            break;
                        }
                        break;
                    case LiveEngineCallback.CALLBACK_ON_SROOM_START:
                        if (liveDataListener != null) {
                            liveDataListener.onUserDataReceived(msg.obj);
                            break;
                        }
                        break;
                    case LiveEngineCallback.CALLBACK_ON_SROOM_FINISHED:
                        if (liveDataListener != null) {
                            liveDataListener.onSimulatedRoomStart();
                            break;
                        }
                        break;
                    case LiveEngineCallback.CALLBACK_ON_MEDIA_INFO:
                        // play() runs only while the manager still has an engine, but the listener
                        // is notified either way.
                        if (manager.engine != null) {
                            manager.play();
                        }
                        if (liveDataListener != null) {
                            // msg.obj must be a MediaInfo for this message, or the cast throws a
                            // ClassCastException.
                            liveDataListener.onMediaInfo((com.vallenix.tutor.live.engine.MediaInfo) msg.obj);
                            break;
                        }
                        break;
                    case LiveEngineCallback.CALLBACK_ON_SYNC_MEDIA:
                        if (liveDataListener != null) {
                            liveDataListener.onSimulatedRoomFinished();
                            break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
