package unnamed;

import android.view.MotionEvent;

/**
 * Decides whether a touch belongs to a region that keeps it for itself.
 */
public abstract class TouchFilter {
    public abstract boolean accept(MotionEvent event);
}
