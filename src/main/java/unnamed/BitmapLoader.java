/*
 * Loads images named by uris through the application's ContentResolver in two passes: first the
 * size only, then pixels subsampled by a power of two. The result can then be scaled to fit or
 * cropped to a square. The load, loadScaledBitmap, loadBitmap and decode entry points all end in
 * decodeUri. The other helpers scale a bitmap, round it into a circle or recycle it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.vallenix.android.uni.UniApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images from content or file uris, sampled down to a size, and prepares bitmaps for
 * display.
 */
public final class BitmapLoader {

    /**
     * Every open uses the application instance, so callers pass no Context.
     */
    private static Context context() {
        return UniApplication.getInstance();
    }

    /**
     * A bare path becomes a file uri; other uris stay as they are.
     */
    public static Uri resolveUri(Uri uri) {
        if (uri != null && uri.getScheme() == null && uri.getPath() != null) {
            return Uri.fromFile(new File(uri.getPath()));
        }
        return uri;
    }

    private static InputStream open(Uri uri) throws IOException {
        InputStream in = context().getContentResolver().openInputStream(resolveUri(uri));
        // The resolver can return null; turning that into an IOException gives callers a single
        // failure path.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /**
     * Decodes the image sampled by powers of two until it fits maxWidth x maxHeight; when exact,
     * it is then scaled to fit exactly.
     */
    public static Bitmap decodeUri(Uri uri, int maxWidth, int maxHeight, boolean exact) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open(uri);
        try {
            // With inJustDecodeBounds only outWidth and outHeight are filled. The stream is spent
            // after this, so it is opened again for the pixel pass.
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int sample = 1;
        // Doubles while half the current sample still reaches either limit. For 4000x3000 with
        // 1024x1024 it stops at 2, since 4000/4 = 1000 and 3000/4 = 750 are both below 1024. That
        // gives about 2000x1500, which can still exceed the limits.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = open(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // decodeStream returns null for data it cannot read.
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        if (exact && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            // The smaller ratio keeps the aspect: 2000x1500 into 1024x1024 uses 0.512 and gives
            // 1024x768. Math.max keeps a very thin image at least one pixel wide.
            float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            return scale(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)));
        }
        return bitmap;
    }

    public static Bitmap load(Uri uri, int maxWidth, int maxHeight, boolean exact) throws IOException {
        return decodeUri(uri, maxWidth, maxHeight, exact);
    }

    public static Bitmap loadScaledBitmap(Uri uri, int maxWidth, int maxHeight, boolean exact) throws IOException {
        return decodeUri(uri, maxWidth, maxHeight, exact);
    }

    public static Bitmap loadBitmap(Uri uri) throws IOException {
        // A fixed limit of 2048 on each side, without the exact scaling step.
        return decodeUri(uri, 2048, 2048, false);
    }

    /**
     * As decodeUri; with square the middle square is cut out first.
     */
    public static Bitmap decode(Uri uri, int maxWidth, int maxHeight, boolean exact, boolean square) throws IOException {
        Bitmap bitmap = decodeUri(uri, maxWidth, maxHeight, exact);
        if (square && bitmap.getWidth() != bitmap.getHeight()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Crops the middle: 1024x768 gives side 768 at x 128, y 0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        return bitmap;
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * An avatar cut to a circle.
     */
    public static Bitmap toDisplayBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A new ARGB_8888 bitmap starts transparent, so everything outside the drawn circle stays
        // clear.
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return result;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
