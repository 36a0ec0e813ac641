/*
 * Produces JPEG streams for upload, either from bitmaps or from content URIs, and builds cache
 * keys for resources and scaled local images. openStream opens the URI twice: once to read the
 * image size, then again to decode it at a reduced sample size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.vallenix.android.uni.UniApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers for uploads and caches: bitmaps compressed to JPEG streams, local images read
 * from a URI, and cache keys for resources and scaled local images.
 */
public class BaseActivityHelper {
    private static final int MAX_UPLOAD_SIZE = 2048;

    public static InputStream compressBitmap(Context context, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses quality 80. The whole JPEG is held in memory and returned as a byte-array stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Reads a local image, scaled down so neither side exceeds 2048 pixels, as a JPEG stream.
     */
    public static InputStream openStream(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight, so no pixels are decoded yet.
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until both sides fit. Example: a 5000 by 3000 image tries 1
        // (5000 too wide), then 2 (2500 too wide), then 4 (1250 by 750), and stops at 4.
        while (bounds.outWidth / options.inSampleSize > MAX_UPLOAD_SIZE
                || bounds.outHeight / options.inSampleSize > MAX_UPLOAD_SIZE) {
            options.inSampleSize *= 2;
        }
        in = context.getContentResolver().openInputStream(uri);
        try {
            // If decoding fails and returns null, compressBitmap throws IOException.
            return compressBitmap(context, BitmapFactory.decodeStream(in, null, options));
        } finally {
            in.close();
        }
    }

    public static Bitmap decodeUri(Uri uri) throws IOException {
        InputStream in = UniApplication.getInstance().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static String resourceKey(int resId) {
        return "res://" + resId;
    }

    public static String buildLocalImageKey(Uri uri, int maxWidth, int maxHeight, boolean crop) {
        // Example: width 100, height 200 and crop true give the URI followed by
        // ?w=100&h=200&crop=true.
        return String.format("%s?w=%d&h=%d&crop=%b", uri, maxWidth, maxHeight, crop);
    }
}
