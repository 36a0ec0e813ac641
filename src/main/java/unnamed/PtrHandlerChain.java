/*
 * A singly linked chain of RefreshStateListener nodes that is itself a listener. Each callback
 * walks from this node along next and forwards its arguments unchanged to every non-null handler,
 * in list order. Nodes without a handler are skipped rather than ending the walk, so a gap in the
 * middle does not cut off later handlers.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class PtrHandlerChain implements RefreshStateListener {
    public RefreshStateListener handler;
    public PtrHandlerChain next;

    public boolean hasHandler() {
        // Checks this node only, not the rest of the chain.
        return handler != null;
    }

    @Override
    public void onRefreshPrepare(PtrFrameLayout frame) {
        PtrHandlerChain chain = this;
        // Starting at this node rather than a head means only this node and those after it are
        // reached.
        while (chain != null) {
            if (chain.handler != null) {
                chain.handler.onRefreshPrepare(frame);
            }
            chain = chain.next;
        }
    }

    @Override
    public void onReset(PtrFrameLayout frame) {
        PtrHandlerChain chain = this;
        while (chain != null) {
            if (chain.handler != null) {
                chain.handler.onReset(frame);
            }
            chain = chain.next;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        PtrHandlerChain chain = this;
        while (chain != null) {
            if (chain.handler != null) {
                chain.handler.onRefreshBegin(frame);
            }
            chain = chain.next;
        }
    }

    @Override
    public void onRefreshComplete(PtrFrameLayout frame) {
        PtrHandlerChain chain = this;
        while (chain != null) {
            if (chain.handler != null) {
                chain.handler.onRefreshComplete(frame);
            }
            chain = chain.next;
        }
    }

    @Override
    public void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, int curPos, int lastPos, float scale, float currentPercent) {
        PtrHandlerChain chain = this;
        while (chain != null) {
            if (chain.handler != null) {
                chain.handler.onPositionChange(frame, isUnderTouch, status, curPos, lastPos, scale, currentPercent);
            }
            chain = chain.next;
        }
    }
}
