/*
 * Animates a PtrFrameLayout by stepping a Scroller once per posted run. scrollTo starts the
 * Scroller over the distance from the frame's c value to the target and posts itself. Each run
 * passes the change in Y since the previous run to the frame and reposts until the Scroller is
 * done. stop forces an early finish; both ways of ending clear the scrolling flag and the pending
 * posts.
 */
package unnamed;

import android.widget.Scroller;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class ScrollRunnable implements Runnable {
    final PtrFrameLayout frame;
    private int startPos;
    private int targetPos;
    private Scroller scroller;
    private int lastOffset;
    private boolean scrolling;

    public static boolean isScrolling(ScrollRunnable scrollRunnable) {
        return scrollRunnable.scrolling;
    }

    public ScrollRunnable(PtrFrameLayout ptrFrameLayout) {
        this.frame = ptrFrameLayout;
        this.scrolling = false;
        this.scroller = new Scroller(ptrFrameLayout.getContext());
    }

    public final void run() {
        boolean isFinished = scroller.computeScrollOffset() && !scroller.isFinished() ? false : true;
        int currY = scroller.getCurrY();
        // The Scroller runs from 0 to the distance, so the difference from lastOffset is this
        // step. For example, a target of 300 from 100 gives distance 200, and Y values 0, 60, 140
        // give steps 60 and 80.
        int deltaOffset = currY - lastOffset;
        if (isFinished) {
            finishScroll();
            frame.b();
        }
        else {
            lastOffset = currY;
            PtrFrameLayout.a(frame, deltaOffset);
            frame.post(this);
        }
    }

    private void finishScroll() {
        this.scrolling = false;
        this.lastOffset = 0;
        frame.removeCallbacks(this);
    }

    public final void stop() {
        if (scrolling) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            frame.a();
            finishScroll();
        }
    }

    public final void scrollTo(int to, int duration) {
        // Does nothing when the frame's c value already equals to, so any scroll in progress
        // carries on.
        if (PtrFrameLayout.c(frame) != to) {
            startPos = PtrFrameLayout.c(frame);
            targetPos = to;

            to -= startPos;

            // Dropping the pending run and making a fresh Scroller lets a new target replace a
            // scroll in progress without applying its remaining steps.
            frame.removeCallbacks(this);
            lastOffset = 0;
            scroller = new Scroller(frame.getContext());
            scroller.startScroll(0, 0, 0, to, duration);

            frame.post(this);
            scrolling = true;
        }
    }
}
