/*
 * Two callbacks: onRecycleAll with no arguments, and onRecycleView with a view and an int.
 */
package unnamed;

import android.view.View;

public interface ViewRecycleListener {
    void onRecycleAll();

    void onRecycleView(View view, int i);
}
