/*
 * Animates a view's layout width down from a start width and, on the last frame, hides the view
 * with GONE. willChangeBounds tells the animation framework that the view's bounds change.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view's width from the given width to 0, then hides it.
 */
public class CollapseAnimation extends Animation {

    private final View view;
    private final int width;

    public CollapseAnimation(View view, int width) {
        this.view = view;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // The width shrinks in a straight line: a width of 200 at time 0.25 gives 150.
            view.getLayoutParams().width = width - (int) (width * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
