/*
 * Extends UserDataListener with callbacks for media info, raw user data of the generic type, and
 * the start and finish of a simulated room.
 */
package unnamed;

import com.vallenix.tutor.live.engine.MediaInfo;

public interface LiveDataListener<IUserData> extends UserDataListener<IUserData> {
    void onMediaInfo(MediaInfo mediaInfo);

    void onUserDataReceived(IUserData rawUserData);

    void onSimulatedRoomStart();

    void onSimulatedRoomFinished();
}
