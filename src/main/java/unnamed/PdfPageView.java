/*
 * A frame that shows one rendered PDF page scaled into its bounds and centred, with a white
 * placeholder for blank pages and a loading indicator while rendering. loadPage skips the work
 * when the same key and page are already shown; otherwise it queues a RenderTask on the view's own
 * PdfPageRenderer, so one render runs at a time and a newer request replaces any still waiting.
 * Render callbacks bring the image to the front, recycle the replaced bitmap and report the page
 * rectangle through the PageListener. Detaching recycles the bitmap and clears the loaded key, so
 * the next loadPage renders again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

public final class PdfPageView extends FrameLayout {
    /**
     * White placeholder for showBlankPage, created on first use and hidden once a rendered page
     * arrives.
     */
    View pageView;
    /**
     * Inline spinner used only when no LoadDialogDelegate is set; resetLoading removes it and sets
     * it back to null.
     */
    View progressView;
    /**
     * The shown bitmap, recycled when a different one replaces it and on detach. The renderer's
     * lastBitmap can point to the same object, which startRender then draws into again.
     */
    Bitmap bitmap;
    /**
     * "key:page" of the page fully shown, or null; loadPage returns early when the request matches
     * it.
     */
    String loadedKey;
    /**
     * Set while off the window; a render that finishes then is discarded instead of kept.
     */
    boolean detached;
    LoadDialogDelegate loadDialogDelegate;
    /**
     * Area the page covers in this view's coordinates, passed to every onPageReady.
     */
    public Rect pageRect = new Rect();
    /**
     * Field initialisers run after the FrameLayout constructor has stored the context, so
     * getContext() is valid here; each view gets its own core cache and render queue.
     */
    private PdfPageRenderer renderer = new PdfPageRenderer(getContext());
    ImageView imageView = new PageImageView(getContext());

    public PdfPageView(Context context) {
        super(context);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(imageView);
        setBackgroundColor(0xFFF6F6F6);
    }

    /**
     * Shows a white page-shaped rectangle instead of a render and reports it with a null key and
     * page 0. Zero for both width and height reaches a division by zero.
     */
    public final void showBlankPage(int width, int height, PageListener pageListener) {
        resetLoading();
        if (pageListener != null) {
            pageListener.onPageReset();
        }
        if (pageView == null) {
            pageView = new View(getContext());
            pageView.setBackgroundColor(Color.WHITE);
            addView(pageView);
        }
        int viewWidth, viewHeight;
        // For example, a 1000×2000 view and a 600×800 page give 2000·600 > 1000·800, so the width
        // is fitted and the rectangle is 1000×1333.
        if (getHeight()*width > getWidth()*height) {
            viewWidth = getWidth();
            viewHeight = getWidth()*height/width;
        } else  {
            viewWidth = getHeight()*width/height;
            viewHeight = getHeight();
        }
        pageRect.set((getWidth() - viewWidth)/2, (getHeight() - viewHeight)/2, (getWidth() + viewWidth)/2, (getHeight() + viewHeight)/2);

        resetLoading();
        // The cast holds because addView gave pageView default FrameLayout params when it was
        // first created.
        LayoutParams layoutParams = (LayoutParams) pageView.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        layoutParams.gravity = Gravity.CENTER;
        pageView.setVisibility(VISIBLE);
        pageView.setLayoutParams(layoutParams);
        // Raised above the image view, which is also set GONE, so only the placeholder shows.
        pageView.bringToFront();
        imageView.setVisibility(GONE);

        if (pageListener != null) {
            pageListener.onPageReady(null, 0, pageRect);
        }

        // Clearing the key makes the next loadPage render even the page that was shown before the
        // blank.
        loadedKey = null;
    }

    /**
     * Requests page which of document key. Each render that starts gives the listener onPageReset,
     * and each render that lands gives onPageReady with pageRect. Requests made during a render
     * overwrite one another, so intermediate pages are never drawn.
     */
    public final void loadPage(String key, int which, final PageListener pageListener) {
        // For example, key "a" and page 3 give "a:3", and a null key gives "null:3".
        final String loadingKey = String.format("%s:%d", key, which);
        // This exact page is already shown: the loading indicator is cleared and the current rect
        // is reported without rendering.
        if (TextUtils.equals(loadedKey, loadingKey)) {
            resetLoading();
            if (pageListener != null) {
                pageListener.onPageReady(key, which, pageRect);
            }
            return;
        }

        PageRenderListener renderListener = new PageRenderListener() {
            // Runs before each render starts. With a delegate it removes the inline spinner and
            // asks the delegate to show its loader; without one it inflates the spinner and adds
            // it only once.
            public final void onPageError(String key, int which) {
                if (loadDialogDelegate != null) {
                    if (progressView != null) {
                        removeView(progressView);
                        progressView = null;
                    }
                    loadDialogDelegate.showLoading();
                } else {
                    if (progressView == null) {
                        progressView = LayoutInflater.from(getContext())
                                .inflate(LayoutResources.view_load_pdf,
                                        PdfPageView.this, false);
                    }

                    // Adding only while the spinner has no parent stops repeated starts from
                    // adding it twice or restarting the delay.
                    if (progressView.getParent() == null) {
                        addView(progressView);
                        progressView.bringToFront();
                        LayoutParams progressLayoutParams = ((LayoutParams) progressView.getLayoutParams());
                        if (progressLayoutParams == null) {
                            progressLayoutParams = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT
                            );
                        }
                        progressLayoutParams.width = LayoutParams.WRAP_CONTENT;
                        progressLayoutParams.height = LayoutParams.WRAP_CONTENT;
                        progressLayoutParams.gravity = Gravity.CENTER;
                        progressView.setLayoutParams(progressLayoutParams);
                        progressView.setVisibility(INVISIBLE);

                        // Show the progress view only if loading takes a while
                        postDelayed(new Runnable(){
                            public final void run() {
                                // resetLoading nulls the field when a render lands within the 200
                                // ms, and this check then skips the reveal.
                                if(progressView != null){
                                    progressView.setVisibility(VISIBLE);
                                }
                            }
                        }, 200);
                    }
                }
                if (pageListener != null) {
                    pageListener.onPageReset();
                }
            }

            // A null bitmap from a failed open leaves the loading indicator up, but still hides
            // the placeholder, clears the image and reports an empty rect.
            public final void onPageRendered(String key, int which, Bitmap currentBitmap) {
                if (currentBitmap != null) {
                    resetLoading();
                }
                if (pageView != null) {
                    pageView.setVisibility(GONE);
                }
                imageView.setVisibility(VISIBLE);
                imageView.bringToFront();
                imageView.setImageBitmap(currentBitmap);

                // The old bitmap is recycled only when a different one arrives; one the renderer
                // reused is the same object and stays.
                if (currentBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                bitmap = currentBitmap;

                if (bitmap != null && !bitmap.isRecycled()) {
                    int viewWidth = bitmap.getWidth();
                    int viewHeight = bitmap.getHeight();
                    // Fits the bitmap into the view, or keeps its own size while the view is
                    // unmeasured. For example, a 1000×800 view and a 500×1000 bitmap give
                    // 1000·1000 > 800·500, so the height is 800 and the width 400.
                    if (getWidth() != 0 || getHeight() != 0) {
                        if (getWidth() == 0) {
                            viewHeight = getHeight();
                            viewWidth = viewHeight * bitmap.getWidth() / bitmap.getHeight();
                        } else if (getHeight() != 0 && getWidth()* bitmap.getHeight() > getHeight()* bitmap.getWidth()) {
                            viewHeight = getHeight();
                            viewWidth = viewHeight* bitmap.getWidth() / bitmap.getHeight();
                        } else {
                            viewWidth = getWidth();
                            viewHeight = viewWidth* bitmap.getHeight()/ bitmap.getWidth();
                        }
                    }
                    pageRect.set((getWidth() - viewWidth)/2, (getHeight() - viewHeight)/2, (viewWidth + getWidth())/2, (viewHeight + getHeight())/2);
                } else {
                    pageRect.set(0, 0, 0, 0);
                }

                if (pageListener != null) {
                    pageListener.onPageReady(key, which, pageRect);
                }

                // A render finishing after detach has nowhere to be shown, so it is released as
                // soon as the listener has been told.
                if (detached) {
                    imageView.setImageBitmap(null);
                    recycleBitmap();
                }

                // Only a successful render on an attached view marks the page as loaded; otherwise
                // an identical request renders again.
                if (currentBitmap != null && !detached) {
                    loadedKey = loadingKey;
                }
                else {
                    loadedKey = null;
                }
            }
        };

        Point maxSize = getMaxSize();
        final PdfPageRenderer pageRenderer = renderer;
        // Only the latest request is kept queued; it starts once the current render finishes
        pageRenderer.queuedTask = new RenderTask(pageRenderer, renderListener, key, which, maxSize){
            public final void onPageError(String key, int which) {
                listener.onPageError(key, which);
            }

            // Forwards the result, then promotes the waiting request and starts it with this
            // bitmap to draw into. When nothing waits, currentTask becomes null, marking the
            // renderer idle for the next loadPage.
            public final void onPageRendered(String key, int which, Bitmap result) {
                listener.onPageRendered(key, which, result);
                pageRenderer.currentTask = pageRenderer.queuedTask;
                pageRenderer.queuedTask = null;
                if (pageRenderer.currentTask != null) {
                    pageRenderer.startRender(result, pageRenderer.currentTask);
                }
                pageRenderer.lastBitmap = result;
            }
        };
        // An idle renderer starts this request at once; otherwise it waits in queuedTask until the
        // running render finishes.
        if (pageRenderer.currentTask == null) {
            pageRenderer.currentTask = pageRenderer.queuedTask;
            pageRenderer.queuedTask = null;
            pageRenderer.startRender(pageRenderer.lastBitmap, pageRenderer.currentTask);
        }
    }

    /**
     * Bounds the render size by the view's size, or 800×800 while unmeasured. It shrinks the
     * bound, keeping its ratio, so that one 4-byte-per-pixel bitmap fits within a tenth of the
     * memory the heap can still grow into. For example, a 1000×2000 view with a 4,000,000-byte
     * threshold needs 8,000,000 bytes, so the bound becomes 707×1414.
     */
    private Point getMaxSize() {
        int width = 800;
        int height = 800;

        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();

        long threshold = maxMemory/10;

        int actualWidth = getWidth();
        int actualHeight = getHeight();

        // The product is positive only when both sides are measured.
        if (actualWidth*actualHeight > 0) {
            width = actualWidth;
            height = actualHeight;
        }

        int w, h;
        if (width*height*4 > threshold) {
            w = (int) Math.sqrt(width*threshold/(height*4));
            h = (int) Math.sqrt(height*threshold/(width*4));
        } else {
            w = width;
            h = height;
        }

        // Shows a long toast when the bound covers less than a quarter of the view's pixels; for
        // example, a 1000×2000 view bounded to 353×707 triggers it.
        if (getWidth()*getHeight() > w*h*4) {
            Toast.makeText(
                    getContext(),
                    "内存不足，降低了课件清晰度",
                    Toast.LENGTH_LONG
            ).show();
        }

        return new Point(w, h);
    }

    public final Rect getPageRect() {
        return pageRect;
    }

    final void resetLoading() {
        if (loadDialogDelegate != null) {
            loadDialogDelegate.hideLoading();
        }
        if (progressView != null) {
            removeView(progressView);
            progressView = null;
        }
    }

    /**
     * Frees the bitmap now. A render still running finishes later and is dropped by the detached
     * check, and startRender sees a recycled lastBitmap and allocates a new one.
     */
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;

        imageView.setImageBitmap(null);
        loadedKey = null;
        recycleBitmap();
    }

    final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    public final void setLoadDialogDelegate(LoadDialogDelegate loadDialogDelegate) {
        this.loadDialogDelegate = loadDialogDelegate;
    }

    /**
     * Only a visible placeholder is refitted: its previous size is scaled up or down into the new
     * bounds, keeping its ratio. pageRect is not updated here.
     */
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.pageView != null && this.pageView.getVisibility() == VISIBLE) {
            final LayoutParams layoutParams = (LayoutParams) this.pageView.getLayoutParams();
            int width = layoutParams.width;
            int height = layoutParams.height;
            Point src = new Point(width, height);
            Point dest = new Point(w, h);
            Point targetSize = PdfPageRenderer.fitWithin(src, dest);
            layoutParams.width = targetSize.x;
            layoutParams.height = targetSize.y;
            // The params are applied in a posted runnable, so the change takes effect after this
            // size change returns.
            this.pageView.post(new Runnable(){
                public final void run() {
                    pageView.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
