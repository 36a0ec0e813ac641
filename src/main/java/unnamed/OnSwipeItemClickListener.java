package unnamed;

import android.view.View;

/**
 * Told which menu button (by view id) was clicked on a swiped item.
 */
public interface OnSwipeItemClickListener {

    void onResult(View itemView, int buttonId);
}
