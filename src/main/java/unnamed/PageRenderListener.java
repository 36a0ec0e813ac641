/*
 * Render callbacks keyed by document key and page index; the renderer calls onPageError as a
 * render starts and onPageRendered with the bitmap, which may be null.
 */
package unnamed;

import android.graphics.Bitmap;

public interface PageRenderListener{
    void onPageError(String key, int which);
    void onPageRendered(String key, int which, Bitmap result);
}
