/*
 * Animates a view's layout width from 0 to a target width, setting the width and requesting a
 * layout on every frame.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view's width from 0 to the given width.
 */
public class ExpandAnimation extends Animation {

    private final View view;
    private final int width;

    public ExpandAnimation(View view, int width) {
        this.view = view;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The final frame uses the exact width, because the truncating cast could leave it one
        // pixel short. For example, width 300 at time 0.5 gives 150.
        view.getLayoutParams().width = interpolatedTime == 1 ? width : (int) (width * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
