/*
 * Drives a fling on an EcoGallery frame by frame. startFling starts a Scroller and posts this
 * runnable. Each run moves the gallery by the change in scroller x since the last frame, capped
 * just under the inner width. It re-posts itself until the scroller ends or the gallery asks to
 * stop, and then calls finishFling(true). stopFling only removes pending posts and leaves the
 * scroller running.
 */
package unnamed;

import android.widget.Scroller;

import us.feras.ecogallery.EcoGallery;

public final class FlingRunnable implements Runnable {
    /**
     * Scroller x at the previous frame. startFling resets it to 0 to match the scroll start.
     */
    public int lastFlingX;
    public final EcoGallery gallery;
    public Scroller scroller;

    /**
     * Stops the scroller without calling EcoGallery.scrollIntoSlots.
     */
    public static void finishWithoutMove(FlingRunnable fling) {
        fling.finishFling(false);
    }

    public static Scroller getScroller(FlingRunnable fling) {
        return fling.scroller;
    }

    public FlingRunnable(EcoGallery gallery) {
        this.gallery = gallery;
        this.scroller = new Scroller(gallery.getContext());
    }

    public final void stopFling() {
        this.gallery.removeCallbacks(this);
    }

    public final void startFling(int velocityX) {
        // A zero velocity starts nothing and leaves any running fling alone.
        if (velocityX != 0) {
            stopFling();
            this.lastFlingX = 0;
            // Scrolls from 0 to -velocityX, taking its duration from EcoGallery.getAnimationDuration.
            this.scroller.startScroll(0, 0, -velocityX, 0, EcoGallery.getAnimationDuration(this.gallery));
            this.gallery.post(this);
        }
    }

    public final void finishFling(boolean pFireMove) {
        this.scroller.forceFinished(true);
        if (pFireMove) {
            EcoGallery.scrollIntoSlots(this.gallery);
        }
    }

    @Override
    public final void run() {
        // When gallery.itemCount is 0 the fling ends at once, with the move call.
        if (this.gallery.itemCount == 0) {
            finishFling(true);
            return;
        }
        EcoGallery.clearShouldStopFling(this.gallery);
        Scroller scroller = this.scroller;
        boolean more = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        // A positive velocity makes x fall, so delta is positive: lastFlingX 0 and x -120 give a
        // delta of 120. A delta of 0 takes the else branch.
        int delta = this.lastFlingX - x;
        if (delta > 0) {
            EcoGallery.setDownTouchPosition(this.gallery, this.gallery.firstPosition);
            // Caps one step at the inner width minus one: width 500 with 10 px of padding on each
            // side allows at most 479.
            delta = Math.min(((this.gallery.getWidth() - this.gallery.getPaddingLeft()) - this.gallery.getPaddingRight()) - 1, delta);
        } else {
            int offsetToLast = this.gallery.getChildCount() - 1;
            EcoGallery.setDownTouchPosition(this.gallery, this.gallery.firstPosition + offsetToLast);
            delta = Math.max(-(((this.gallery.getWidth() - this.gallery.getPaddingRight()) - this.gallery.getPaddingLeft()) - 1), delta);
        }
        this.gallery.trackMotionScroll(delta);
        // Re-posts itself each frame until the scroller finishes or EcoGallery.shouldStopFling returns true.
        if (more && !EcoGallery.shouldStopFling(this.gallery)) {
            this.lastFlingX = x;
            this.gallery.post(this);
            return;
        }
        finishFling(true);
    }
}
