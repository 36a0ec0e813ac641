/*
 * Animates the old-capacity bars of a CapacityPanel one segment at a time. Every 333 ms, a tick
 * lights segment number frame in the old-capacity bar of each KeypointCapacityItemView shown in
 * the panel's list, then schedules the next tick. After ticks for frames 0 to 4 it stops
 * reposting. start posts the first tick once, using the animating flag, so repeated calls do not
 * create a second chain of ticks.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.ui.DiscreteProgressBar;
import com.vallenix.android.s.ui.report.CapacityListView;
import com.vallenix.android.s.ui.report.CapacityPanel;

public final class CapacityPanelAnimator {
    final CapacityPanel panel;
    public boolean animating;
    int frame;
    /**
     * This Handler is bound to the looper of the thread that builds the animator, and that is
     * where the ticks run.
     */
    Handler handler;
    Runnable tickRunnable;

    private CapacityPanelAnimator(CapacityPanel capacityPanel) {
        this.panel = capacityPanel;
        this.frame = 0;
        this.handler = new Handler();
        this.tickRunnable = new Runnable() {
            @Override
            public final void run() {
                // Ticks see frame 0 through 4, paint and repost. The sixth tick sees 5, posts
                // nothing, and the chain ends.
                if (frame < 5) {
                    CapacityPanel capacityPanel = panel;
                    int currentFrame = frame;
                    CapacityListView capacityListView = capacityPanel.listView;
                    for (int i = 0; i < capacityListView.getChildCount(); i++) {
                        View child = capacityListView.getChildAt(i);
                        // Other kinds of children in the list are skipped.
                        if (!(child == null || !(child instanceof KeypointCapacityItemView))) {
                            DiscreteProgressBar discreteProgressBar = ((KeypointCapacityItemView) child).oldCapacity;
                            // A bar is skipped if either image id is unset, or if the frame has
                            // reached its progress. A bar with progress 3 lights only segments 0,
                            // 1 and 2.
                            if (!(discreteProgressBar.activeImageId == 0 || discreteProgressBar.inactiveImageId == 0 || currentFrame >= discreteProgressBar.progress)) {
                                ImageView childAt = (ImageView) discreteProgressBar.getChildAt(currentFrame);
                                discreteProgressBar.getThemePlugin().applyImageResource(childAt, discreteProgressBar.activeImageId);
                            }
                        }
                    }
                    handler.postDelayed(tickRunnable, 333);
                }
                frame++;
            }
        };
    }

    public CapacityPanelAnimator(CapacityPanel capacityPanel, byte b) {
        this(capacityPanel);
    }

    public final synchronized void start() {
        if (!this.animating) {
            // synchronized together with the flag means only one tick chain starts, even when
            // start is called repeatedly.
            this.handler.postDelayed(this.tickRunnable, 333);
            this.animating = true;
        }
    }
}
