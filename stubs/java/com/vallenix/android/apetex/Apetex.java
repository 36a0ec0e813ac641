// Stand-in for the native formula library com.vallenix.android.apetex.Apetex (its .so is not part of the sources): decode gives back the bytes it is given, render draws the TeX source as plain text.
package com.vallenix.android.apetex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Apetex {

    /** The callers hand over content bytes in Base64; the result is those bytes as UTF-8 text. */
    public static String decode(String data) {
        return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
    }

    /** Writes formula_1.png ... into outDir, one per input, at fontSize pixels; 0 on success. */
    public static int render(String[] inputs, String resDir, String outDir, String color, int fontSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize > 0 ? fontSize : 16);
        try {
            paint.setColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            paint.setColor(Color.BLACK);
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        for (int i = 0; i < inputs.length; i++) {
            String text = inputs[i] == null ? "" : inputs[i];
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = Math.max(1, Math.max(bounds.right, (int) Math.ceil(paint.measureText(text))));
            int height = Math.max(1, metrics.descent - metrics.ascent);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
            try (FileOutputStream out = new FileOutputStream(new File(outDir, "formula_" + (i + 1) + ".png"))) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return -1;
                }
            } catch (IOException e) {
                return -1;
            } finally {
                bitmap.recycle();
            }
        }
        return 0;
    }
}
