/*
 * Receives the stages of a PtrFrameLayout pull-to-refresh: prepare, header position changes during
 * a drag, refresh begin, completion and reset.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface RefreshStateListener {
    void onRefreshBegin(PtrFrameLayout frame);
    void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte lastStatus, int currentPos, int lastPos, float currentPercent, float lastPercent);
    void onRefreshComplete(PtrFrameLayout frame);
    void onReset(PtrFrameLayout frame);
    void onRefreshPrepare(PtrFrameLayout frame);
}
