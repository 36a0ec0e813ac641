/*
 * Handles pinch gestures for a TouchImageView by writing its scale, bounds and mode fields
 * directly and then calling applyScale. Each onScale event multiplies the current scale by a
 * clamped factor, keeps the result within the view's min and max, and recomputes the pan bounds.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.vallenix.android.uni.ui.image.TouchImageView;

public final class TouchImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;
    private TouchImageScaleListener(TouchImageView view) {
        super();
        this.view = view;
    }

    public TouchImageScaleListener(TouchImageView view, byte unused) {
        this(view);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.mode = 2;
        // Returning true lets the detector go on to deliver onScale events.
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Each event changes the scale by at most 5% either way, so a fast pinch zooms over
        // several events.
        float mScaleFactor = Math.min(Math.max(0.95F, detector.getScaleFactor()), 1.05F);
        float origScale = view.currentScale;
        view.currentScale *= mScaleFactor;
        if (view.currentScale > view.maxScale) {
            view.currentScale = view.maxScale;
            // The factor is recomputed so applyScale gets the ratio actually applied: from 2.9
            // with a max of 3.0 and factor 1.05, the scale becomes 3.0 and the factor about
            // 1.0345.
            mScaleFactor = view.maxScale / origScale;
        } else {
            if (view.currentScale < view.minScale) {
                view.currentScale = view.minScale;
                mScaleFactor = view.minScale / origScale;
            }
        }
        // Example: width 1000, scale 2 and marginX 50 give 2000 - 1000 - 200 = 800.
        view.boundRight = view.viewWidth * view.currentScale - view.viewWidth - 2.0F * view.marginX * view.currentScale;
        view.boundBottom = view.viewHeight * view.currentScale - view.viewHeight - 2.0F * view.marginY * view.currentScale;
        TouchImageView.applyScale(view, view.currentScale, mScaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
