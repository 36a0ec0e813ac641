package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The sliding menu at the end of a solution pager: the action button (practise or browse again)
 * and the back button, whose type tells where it leads (1 and 2 the practice home, 4 the keypoint
 * list, 6 the exercise history).
 */
public abstract class SolutionSlidingCallback {

    public void onActionClick() {
        onContinue();
        onAction();
    }

    public void onBackClick(int backType, Context context) {
        onAction(backType, context);
    }

    public void onContinue() {
    }

    public void onAction() {
    }

    /**
     * Every back target is the screen the solutions were opened from, so this screen closes.
     */
    public void onAction(int backType, Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
