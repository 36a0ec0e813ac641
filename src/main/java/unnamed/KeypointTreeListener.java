/*
 * Keypoint tree callback that BaseKeypointTreeAdapter fires on row clicks, with no-op enter and
 * exit hooks.
 */
package unnamed;

import com.vallenix.android.s.data.keypoint.BaseKeypoint;

public abstract class KeypointTreeListener<K extends BaseKeypoint<K>> extends ViewStateListener {
    public abstract void onKeypointChanged();

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }
}
