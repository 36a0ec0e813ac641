/*
 * Receives page view results: a reset when loading starts, then the rectangle the shown page
 * occupies.
 */
package unnamed;

import android.graphics.Rect;

public interface PageListener {
    void onPageReady(String key, int which, Rect rect);
    void onPageReset();
}
