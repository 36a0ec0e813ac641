/*
 * One page render request: document key, page index and size bound, plus the listener its subclass
 * forwards results to; PdfPageRenderer reads these fields when it starts the render.
 */
package unnamed;

import android.graphics.Point;

abstract class RenderTask implements PageRenderListener {
    final PdfPageRenderer renderer;
    protected Point maxSize;
    protected PageRenderListener listener;
    String pageKey;
    int pageIndex;

    public RenderTask(PdfPageRenderer renderer, PageRenderListener listener, String pageKey, int pageIndex, Point maxSize) {
        this.renderer = renderer;
        this.maxSize = maxSize;
        this.listener = listener;
        this.pageKey = pageKey;
        this.pageIndex = pageIndex;
    }
}
