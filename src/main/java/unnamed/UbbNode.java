package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.data.UbbView.RenderableParams;
import com.vallenix.android.common.ubb.UbbSelectorPair;

/**
 * One segment of a laid-out line: a piece of text or an inline element. Bounds are relative to the
 * line's baseline at the segment's left edge.
 */
public abstract class UbbNode {

    private static Paint selectPaint;

    public int charCount;

    /**
     * Units a correction index counts in this segment.
     */
    public int wordCount;

    public abstract UbbRect getBounds();

    public int getCharCount() {
        return charCount;
    }

    public int getUnitCount() {
        return wordCount;
    }

    /**
     * Draws the segment with its baseline at y; fRect is its bounds moved to x, and isEdit tells
     * whether the selection of this view is shown.
     */
    public abstract void draw(Canvas canvas, float x, float y, UbbRect fRect, StringBuilder selectedStringBuilder,
            HighlightAreas highlightAreas, UbbPosition ubbPosition, UbbSelectorPair selectorPair, boolean isEdit,
            UbbDelegate delegate);

    protected void drawCorrection(RenderableParams renderableParams) {
    }

    protected Paint getSelectPaint() {
        if (selectPaint == null) {
            selectPaint = new Paint();
            selectPaint.setColor(0x553399FF);
        }
        return selectPaint;
    }
}
