/*
 * Captures views as ARGB bitmaps, stacks them, optionally adds a logo and a background colour, and
 * writes a PNG into the cache. The usual path is concatViews, which calls captureViews then
 * stitchVertically, followed by addBackground, createImagePath and saveBitmap. Every bitmap these
 * methods create is at least 1×1, because Bitmap.createBitmap throws for a zero size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws views into bitmaps, stacks them, and saves the result for sharing.
 */
public final class ScreenCaptureUtils {

    public static Bitmap captureView(View view) {
        // A view not yet laid out reports 0, so the size is clamped to 1 to keep createBitmap from
        // throwing.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Captures the visible views, with gap pixels left between them when stitched.
     */
    public static List<Bitmap> captureViews(List<View> views, int gap) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        for (View view : views) {
            // Null, invisible and gone views are skipped, so the list may be shorter than views.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                bitmaps.add(captureView(view));
            }
        }
        return bitmaps;
    }

    /**
     * Stacks the bitmaps top to bottom, as wide as the widest, with gap pixels between them.
     */
    public static Bitmap stitchVertically(List<Bitmap> bitmaps, int gap) {
        int width = 1;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        // For example, bitmaps of 100×50 and 80×30 with a gap of 10 give a 100×90 result, with the
        // second drawn at top 60. An empty list gives 1×1.
        height += Math.max(bitmaps.size() - 1, 0) * gap;
        Bitmap result = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight() + gap;
        }
        return result;
    }

    /**
     * The views stacked, with the logo centred below them.
     */
    public static Bitmap concatViews(List<View> views, Drawable logo) {
        List<Bitmap> bitmaps = captureViews(views, 0);
        Bitmap stacked = stitchVertically(bitmaps, 0);
        if (logo == null) {
            return stacked;
        }
        // Without an intrinsic width the logo spans the full width, and it is never wider than the
        // stack.
        int logoWidth = Math.min(logo.getIntrinsicWidth() > 0 ? logo.getIntrinsicWidth() : stacked.getWidth(), stacked.getWidth());
        // Without an intrinsic height the logo gets no extra space and draws nothing visible.
        int logoHeight = logo.getIntrinsicHeight() > 0 ? logo.getIntrinsicHeight() : 0;
        Bitmap result = Bitmap.createBitmap(stacked.getWidth(), stacked.getHeight() + logoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(stacked, 0, 0, null);
        // Centres the logo; for example, a stack 100 wide and a logo 40 wide give left 30.
        int left = (stacked.getWidth() - logoWidth) / 2;
        logo.setBounds(left, stacked.getHeight(), left + logoWidth, stacked.getHeight() + logoHeight);
        logo.draw(canvas);
        return result;
    }

    public static Bitmap addBackground(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The colour is drawn first, so it shows through the bitmap's transparent pixels.
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static String createImagePath() {
        File dir = new File(NetworkUtils.getCacheRoot(), "share");
        dir.mkdirs();
        // A millisecond timestamp keeps file names apart; two calls within the same millisecond
        // share a path.
        return new File(dir, "capture_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 has no effect. The result is compress's
            // own success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error(ScreenCaptureUtils.class, "", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.error(ScreenCaptureUtils.class, "", e);
                }
            }
        }
    }
}
