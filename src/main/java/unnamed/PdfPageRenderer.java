/*
 * Renders PDF pages to bitmaps on an AsyncTask and caches one opened PDFCore per key. A RenderTask
 * carries the key, page index and size bound; startRender reports through the task's onPageError
 * before the work and through onPageRendered with the result afterwards. Callers drive
 * currentTask, queuedTask and lastBitmap to run one render at a time and to hand the previous
 * bitmap back for reuse. fitWithin computes the aspect-preserving target size and also serves
 * layout code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vallenix.pdfrender.PDFCore;

import java.util.HashMap;
import java.util.Map;

public final class PdfPageRenderer {
    /**
     * The render in flight, or null when idle; PdfPageView starts a new render at once only when
     * this is null.
     */
    RenderTask currentTask;
    /**
     * The next request waiting for the current one to finish; a newer request overwrites it.
     */
    RenderTask queuedTask;
    /**
     * Result of the last finished render, passed to the next idle start so a bitmap of matching
     * size is drawn into again rather than allocated.
     */
    Bitmap lastBitmap;
    /**
     * Opened documents by key; entries are only added, so each core stays for this renderer's
     * lifetime.
     */
    private Map<String, PDFCore> pdfCores = new HashMap<>();
    private Context context;

    public PdfPageRenderer(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached core or opens one. A null or empty key, or one that fails to open,
     * returns null and is not cached, so a later call tries again.
     */
    public final PDFCore openCore(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        PDFCore core = pdfCores.get(key);

        if (core == null) {
            try {
                core = new PDFCore(context, key);
                // Counting pages inside the try means an exception here, like one from the
                // constructor, keeps the core out of the map.
                core.countPages();
                pdfCores.put(key, core);
            } catch (Exception exception) {
                exception.printStackTrace();
                core = null;
            }
        }

        return core;
    }

    /**
     * A null task does nothing. The result reaches task.onPageRendered after the background work;
     * it is null when the core could not be opened.
     */
    final void startRender(final Bitmap bitmap, final RenderTask task) {
        if (task != null) {
            new AsyncTask() {
                protected final Object doInBackground(Object[] params) {
                    Bitmap targetBitmap = bitmap;
                    int offset = 0;
                    int reusable = 0;
                    PDFCore core = openCore(task.pageKey);
                    int pageIndex = task.pageIndex;
                    Point maxSize = task.maxSize;
                    Point targetSize;
                    if (core == null) {
                        targetBitmap = null;
                    } else {
                        PointF pageSize = core.getPageSize(pageIndex);
                        // The page size is truncated to ints and fitted into maxSize; for example,
                        // 595.3×841.9 in an 800×800 bound gives 566×800.
                        targetSize = fitWithin(new Point((int) pageSize.x, (int) pageSize.y), maxSize);
                        int width = targetSize.x;
                        int height = targetSize.y;
                        // Reuse the previous bitmap when it already has the needed size
                        if (!(targetBitmap == null || targetBitmap.getWidth() != width || targetBitmap.getHeight() != height || targetBitmap.isRecycled())) {
                            reusable = 1;
                        }
                        if (reusable == 0) {
                            // A new ARGB_8888 bitmap takes 4 bytes per pixel; the passed bitmap is
                            // not recycled here, which is left to the view that shows it.
                            targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        }
                        // The fill is needed because a reused bitmap still
                        // holds the previous page.
                        targetBitmap.eraseColor(Color.WHITE);
                        core.drawPage(targetBitmap, pageIndex, width, height, offset, offset, width, height, core.new Cookie());
                    }
                    return targetBitmap;
                }

                protected final void onPostExecute(Object result) {
                    Bitmap targetBitmap = (Bitmap) result;
                    super.onPostExecute(targetBitmap);
                    // Hands the bitmap to the task, whose onPageRendered may start the next queued
                    // render with it.
                    task.onPageRendered(task.pageKey, task.pageIndex, targetBitmap);
                }

                protected final void onPreExecute() {
                    super.onPreExecute();
                    // Runs before every render, not only failing ones, so listeners treat
                    // onPageError as the signal that loading has started.
                    task.onPageError(task.pageKey, task.pageIndex);
                }

            }.execute(new Void[0]);
        }
    }

    // Scales pageSize to fit inside maxSize keeping the aspect ratio; a zero bound means unbounded
    public static Point fitWithin(Point pageSize, Point maxSize) {
        int targetHeight;
        int targetWidth;
        int maxWidth = maxSize.x;
        int maxHeight = maxSize.y;
        // Clamping to at least 1 keeps the divisions below from dividing by zero for an empty page
        // size.
        int actualWidth = Math.max(1, pageSize.x);
        int actualHeight = Math.max(1, pageSize.y);
        if (maxWidth == 0 && maxHeight == 0) {
            targetWidth = actualWidth;
            targetHeight = actualHeight;
        } else if (maxWidth == 0) {
            if(actualHeight > maxHeight){
                targetWidth = maxHeight * actualWidth / actualHeight;
                targetHeight = maxHeight;
            } else {
                targetWidth = actualWidth;
                targetHeight = actualHeight;
            }
        } else if (maxHeight == 0) {
            if(actualWidth > maxWidth){
                targetWidth = maxWidth;
                targetHeight = actualHeight * maxWidth / actualWidth;
            } else {
                targetWidth = actualWidth;
                targetHeight = actualHeight;
            }
        } else if (actualWidth * maxHeight > actualHeight * maxWidth) {
            targetWidth = maxWidth;
            targetHeight = actualHeight * maxWidth / actualWidth;
        } else if (actualWidth * maxHeight < actualHeight * maxWidth) {
            targetWidth = actualWidth * maxHeight / actualHeight;
            targetHeight = maxHeight;
        } else {
            targetWidth = maxWidth;
            targetHeight = maxHeight;
        }
        return new Point(targetWidth, targetHeight);
    }

}
