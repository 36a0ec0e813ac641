package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

/**
 * The paints of one UBB view's text, shared by its paragraphs: one per style, size and colour.
 */
public class UbbFormat {

    private final Map<String, Paint> paints = new HashMap<String, Paint>();

    public Paint getPaint(TextUnit unit, float textSize, int color) {
        boolean bold = unit != null && unit.bold;
        boolean italic = unit != null && unit.italic;
        // A boxed run (an input's number) is marked by an underline.
        boolean underline = unit != null && (unit.underline || unit.boxed);
        String key = bold + "," + italic + "," + underline + "," + textSize + "," + color;
        Paint paint = paints.get(key);
        if (paint == null) {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textSize);
            paint.setColor(color);
            paint.setUnderlineText(underline);
            int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
            if (style != 0) {
                paint.setTypeface(Typeface.defaultFromStyle(style));
            }
            paints.put(key, paint);
        }
        return paint;
    }
}
