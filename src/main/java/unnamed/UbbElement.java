package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbSelectorPair;

/**
 * An element of a UBB paragraph. As a segment of a line it is one unbreakable box: a label drawn
 * from spec ([em=@drawable](text)), an input slot ([input=type:blank|choice,...]) that a blank or
 * cloze view covers, or (in subclasses) text, an image, a formula or a link.
 */
public class UbbElement extends UbbNode {

    /**
     * The tag's value: the source of an image, the text of a formula, the target of a link.
     */
    public static final class Data {
        public String url;
    }

    public final Data data = new Data();
    public ImageSpec spec;
    public int inputIndex = -1;
    public boolean cloze;
    public int inputSize;
    protected float boxWidth;
    protected float boxHeight;
    protected float descent;
    /**
     * Where the bitmap is loaded from, set at layout; null for labels and inputs.
     */
    public String bitmapUrl;
    private UbbRect bounds;
    private static Paint placeholderPaint;

    public UbbElement() {
        charCount = 1;
    }

    /**
     * Sizes the box; it stands on the line's text bottom, descent below the baseline.
     */
    public final void setSize(float width, float height, float descent) {
        this.boxWidth = width;
        this.boxHeight = height;
        this.descent = descent;
        bounds = new UbbRect(0, descent - height, width, height);
    }

    @Override
    public UbbRect getBounds() {
        if (bounds == null) {
            setSize(boxWidth, boxHeight, descent);
        }
        return bounds;
    }

    public final boolean isInput() {
        return inputIndex >= 0;
    }

    /**
     * The bitmap shown, or null while it is not loaded. Labels come from the delegate, the rest from
     * the memory cache under bitmapUrl.
     */
    public Bitmap getBitmap(UbbDelegate delegate) {
        if (spec != null) {
            return delegate.loadBitmap(spec);
        }
        return bitmapUrl == null ? null : ImageCache.getMemoryBitmap(bitmapUrl);
    }

    /**
     * Works out bitmapUrl for a box at most maxWidth wide and text of the given size.
     */
    public void resolveUrl(UbbDelegate delegate, float textSize, int maxWidth) {
    }

    @Override
    public void draw(Canvas canvas, float x, float y, UbbRect fRect, StringBuilder selectedStringBuilder,
            HighlightAreas highlightAreas, UbbPosition ubbPosition, UbbSelectorPair selectorPair, boolean isEdit,
            UbbDelegate delegate) {
        RectF box = new RectF(x, y + getBounds().top, x + boxWidth, y + getBounds().top + boxHeight);
        if (!isInput()) {
            Bitmap bitmap = getBitmap(delegate);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, box, null);
            } else if (bitmapUrl != null) {
                if (placeholderPaint == null) {
                    placeholderPaint = new Paint();
                    placeholderPaint.setColor(0x22000000);
                }
                canvas.drawRect(box, placeholderPaint);
            }
        }
        if (isEdit && selectorPair != null && selectorPair.state != UbbSelectorPair.SelectState.HIDE
                && selectorPair.state != UbbSelectorPair.SelectState.HIGH_LIGHT && !selectorPair.locked
                && !ubbPosition.isAfter(selectorPair.upHandle)
                && (ubbPosition.isAfter(selectorPair.downHandle) || ubbPosition.isEqualTo(selectorPair.downHandle))) {
            canvas.drawRect(box, getSelectPaint());
        }
    }

}
