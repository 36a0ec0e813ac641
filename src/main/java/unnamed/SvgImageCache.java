package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;

public final class SvgImageCache extends NoOpImageCache {
    private SvgImageCache() {
    }

    public static SvgImageCache getInstance() {
        // instance is an inherited field locked on ImageCache.class. The cast works only if this
        // class was the one that created it.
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
    public final void putString(String str, String str2) {
        TableRegistry.getSvgTable().replaceRow(new Object[]{str, str2});
    }

    @Override
    public final boolean contains(String str) {
        SvgTableBase svgTable = TableRegistry.getSvgTable();
        String c = svgTable.countWhere(SvgTableBase.keyWhere());
        new StringBuilder().append(c).append(" ").append(str);
        Logger.debug("StringPairTable");
        // A matching table row is enough. Otherwise the key counts as present only if a cached
        // file exists.
        boolean z = svgTable.queryInt(c, new Object[]{str}) > 0;
        if (z) {
            return true;
        }
        return existsOnDisk(str);
    }

    @Override
    public final Bitmap getScaledBitmap(String str, float f, float f2) {
        // Returns null when the stored text is empty or cannot be rendered.
        return svgToBitmap(TableRegistry.getSvgTable().getValue(str), f, f2);
    }

    public static String unlockKey(String str) {
        SvgTableBase svgTable = TableRegistry.getSvgTable();
        return svgTable.getValue(str);
    }

    // A zero width or height is derived from the document's aspect ratio
    public static Bitmap svgToBitmap(String str, float f, float f2) {
        if (StringUtils.isNotEmpty(str)) {
            try {
                SVG svgFromString = SVG.getFromString(str);
                if (f == 0.0f || f2 == 0.0f) {
                    float documentWidth = svgFromString.getDocumentWidth();
                    float documentHeight = svgFromString.getDocumentHeight();
                    if (f == 0.0f && f2 == 0.0f) {
                        f2 = documentHeight;
                        f = documentWidth;
                    } else if (f == 0.0f) {
                        // For example, height 50 on a 200x100 document gives width 100.
                        f = f2 / documentHeight * documentWidth;
                    } else {
                        f2 = f / documentWidth * documentHeight;
                    }
                }
                svgFromString.setDocumentWidth(f);
                svgFromString.setDocumentHeight(f2);
                // Fractional sizes are cut down to whole pixels. A size under 1 px makes
                // createBitmap throw, and the catch below turns that into null.
                Bitmap bitmap = Bitmap.createBitmap((int) f, (int) f2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Fills the bitmap with opaque white first, so transparent parts of the SVG come
                // out white.
                canvas.drawARGB(255, 255, 255, 255);
                svgFromString.renderToCanvas(canvas);
                return bitmap;
            } catch (Exception e) {
                // Any parse or render failure is logged and returns null instead of being thrown.
                Logger.error("svg", "svg2Bitmap failed", e);
            }
        }
        return null;
    }

    @Override
    public final Bitmap fetchBitmap(String str, boolean z) {
        FbActivity fbActivity = null;
        // When z is true, null is passed to syncCall instead of the current activity.
        if (!z) {
            fbActivity = AppController.getInstance().currentActivity;
        }
        return (Bitmap) new ImageApi(str) {
            @Override
            protected final void onFailed(ApiException apiException) {
                Logger.logFailure(SvgImageCache.this, getUrl(), apiException);
            }
        }.syncCall(fbActivity);
    }
}
