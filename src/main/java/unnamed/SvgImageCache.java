/*
 * Stores SVG text in a table keyed by bitmap id and renders it to bitmaps on request, with a
 * synchronous network fetch as the fallback. putString writes rows, contains checks the table and
 * then the disk, and getScaledBitmap reads the stored text and draws it through svgToBitmap. The
 * single instance lives in a static field shared with the ImageCache hierarchy.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;

public final class SvgImageCache extends NoOpImageCache {
    private SvgImageCache() {
    }

    /**
     * Created on first call inside a lock on ImageCache.class; the cast assumes the inherited
     * field holds this class.
     */
    public static SvgImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new SvgImageCache();
                }
            }
        }
        return (SvgImageCache) instance;
    }

    @Override
    public final void putString(String key, String value) {
        // Writing the same key again replaces the earlier row instead of adding a second one.
        TableRegistry.getSvgTable().replaceRow(new Object[]{key, value});
    }

    @Override
    public final boolean contains(String bitmapId) {
        SvgTableBase svgTable = TableRegistry.getSvgTable();
        String c = svgTable.countWhere(SvgTableBase.keyWhere());
        new StringBuilder().append(c).append(" ").append(bitmapId);
        Logger.debug("StringPairTable");
        // A count above zero counts as present; otherwise the answer depends on whether the id
        // exists on disk.
        boolean inTable = svgTable.queryInt(c, new Object[]{bitmapId}) > 0;
        if (inTable) {
            return true;
        }
        return existsOnDisk(bitmapId);
    }

    @Override
    public final Bitmap getScaledBitmap(String bitmapId, float targetWidth, float targetHeight) {
        // If no SVG text is stored for the id, svgToBitmap gets null or empty text and returns
        // null.
        return svgToBitmap(TableRegistry.getSvgTable().getValue(bitmapId), targetWidth, targetHeight);
    }

    public static String unlockKey(String key) {
        SvgTableBase svgTable = TableRegistry.getSvgTable();
        return svgTable.getValue(key);
    }

    // A zero width or height is derived from the document's aspect ratio
    public static Bitmap svgToBitmap(String svg, float width, float height) {
        if (StringUtils.isNotEmpty(svg)) {
            try {
                SVG svgFromString = SVG.getFromString(svg);
                // For example, width 0 and height 50 on a 200 by 100 document give width 50 / 100
                // * 200 = 100, keeping the aspect ratio. When both are 0, the document's own size
                // is used.
                if (width == 0.0f || height == 0.0f) {
                    float documentWidth = svgFromString.getDocumentWidth();
                    float documentHeight = svgFromString.getDocumentHeight();
                    if (width == 0.0f && height == 0.0f) {
                        height = documentHeight;
                        width = documentWidth;
                    } else if (width == 0.0f) {
                        width = height / documentHeight * documentWidth;
                    } else {
                        height = width / documentWidth * documentHeight;
                    }
                }
                svgFromString.setDocumentWidth(width);
                svgFromString.setDocumentHeight(height);
                // The float sizes are truncated to whole pixels; a size below 1 makes createBitmap
                // throw, and the catch below returns null.
                Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Fills the bitmap with opaque white first, so transparent parts of the SVG come
                // out white.
                canvas.drawARGB(255, 255, 255, 255);
                svgFromString.renderToCanvas(canvas);
                return bitmap;
            } catch (Exception e) {
                // Parse or render failures are logged and end with a null result rather than an
                // exception.
                Logger.error("svg", "svg2Bitmap failed", e);
            }
        }
        return null;
    }

    @Override
    public final Bitmap fetchBitmap(String bitmapId, boolean longRun) {
        FbActivity fbActivity = null;
        // When longRun is true, null is passed to syncCall instead of the current activity.
        if (!longRun) {
            fbActivity = AppController.getInstance().currentActivity;
        }
        // Runs the image request on the calling thread and casts its result to Bitmap; failures
        // are logged with the request URL.
        return (Bitmap) new ImageApi(bitmapId) {
            @Override
            protected final void onFailed(ApiException apiException) {
                Logger.logFailure(SvgImageCache.this, getUrl(), apiException);
            }
        }.syncCall(fbActivity);
    }
}
