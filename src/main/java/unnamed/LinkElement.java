/*
 * Holds a link's target and visible text, and also puts the target into data.url. Drawing puts the
 * text at the given baseline before the shared element drawing runs.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.UbbSelectorPair;

/**
 * A link, [url=target]text[/url], drawn as underlined text in the link colour.
 */
public class LinkElement extends UbbElement {
    public String url;
    public String text;
    public Paint paint;

    public LinkElement(String url, String text) {
        this.url = url;
        this.text = text;
        data.url = url;
    }

    @Override
    public void draw(Canvas canvas, float x, float y, UbbRect fRect, StringBuilder selectedStringBuilder,
            HighlightAreas highlightAreas, UbbPosition ubbPosition, UbbSelectorPair selectorPair, boolean isEdit,
            UbbDelegate delegate) {
        // paint must be set before draw is called. The text is drawn first, then super.draw runs
        // with the same arguments.
        canvas.drawText(text, x, y, paint);
        super.draw(canvas, x, y, fRect, selectedStringBuilder, highlightAreas, ubbPosition, selectorPair, isEdit, delegate);
    }
}
