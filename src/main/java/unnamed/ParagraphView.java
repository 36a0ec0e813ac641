/*
 * Breaks a Paragraph's elements into lines during measure and caches the result by width and line
 * limit. onLayout, onDraw and the touch hit test then walk those same lines, each adding the line
 * space before a line and starting x at the left indent. Text runs are split with Paint.breakText
 * plus an ASCII word rule. Other elements are sized first and start a new line when they don't
 * fit. For input elements, the box each takes is posted to the delegate's blank or cloze view
 * after layout, and missing bitmaps are fetched once per URL across all instances, forcing a new
 * layout when they arrive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.data.UbbView.RenderableParams;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;
import com.vallenix.android.common.ubb.UbbSelectorPair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows one paragraph of a UBB view: breaks its elements into lines at the view's width, draws them
 * with highlights, selection and corrections, and moves the view's blank and cloze inputs over the
 * room left for them. Each line has the line space above it.
 */
public class ParagraphView extends View {

    /**
     * URLs with a fetch in progress, shared by every ParagraphView. The set is guarded by
     * synchronizing on itself, because fetches finish on an executor thread.
     */
    private static final Set<String> loading = new HashSet<String>();

    public Paragraph paragraph;
    public boolean beenDraw;
    /**
     * Set while a bitmap it shows is not loaded yet.
     */
    public boolean needsRefresh;
    private HighlightAreas highlightAreas;
    private float textSize;
    private float lineSpace;
    private int textColor;
    private UbbFormat format = new UbbFormat();
    private int index;
    private UbbDelegate delegate;
    private List<CorrectionArea> correctionAreas;
    private UbbSelectorPair selectorPair;
    private boolean showSelect;
    private StringBuilder selectedStringBuilder;
    private UbbCorrectionSelectorPair correctionSelectorPair;
    private StringBuilder correctionSelectedStringBuilder;
    /**
     * Width and line limit of the last layoutLines run. Resetting the width to -1 forces a new
     * layout at the next measure, which the setters that change text metrics or content rely on.
     */
    private int laidOutWidth = -1;
    private int laidOutLines = -1;
    /**
     * Element under the finger at ACTION_DOWN. A click fires only if ACTION_UP lands on the same
     * element.
     */
    private UbbElement pressed;
    private Paint handlePaint;

    public ParagraphView(Context context, HighlightAreas highlightAreas) {
        super(context);
        this.highlightAreas = highlightAreas;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Resetting the cached width makes the next onMeasure run layoutLines again. Line space
        // needs no reset, because it is not stored in the lines and is only added while measuring,
        // laying out and drawing.
        laidOutWidth = -1;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        laidOutWidth = -1;
    }

    public void setFormat(UbbFormat format) {
        this.format = format;
    }

    public void setParagraph(Paragraph paragraph) {
        this.paragraph = paragraph;
        // Links the paragraph back to this view and gives it this view's context. It then drops
        // the cached layout so the new elements are broken into lines at the next measure.
        paragraph.owner = this;
        paragraph.context = getContext();
        laidOutWidth = -1;
    }

    public Paragraph getParagraph() {
        return paragraph;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDelegate(UbbDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCorrectionAreas(List<CorrectionArea> correctionAreas) {
        this.correctionAreas = correctionAreas;
    }

    public void setHighlightAreas(HighlightAreas highlightAreas) {
        this.highlightAreas = highlightAreas;
    }

    public void setUbbSelectorPair(UbbSelectorPair selectorPair) {
        this.selectorPair = selectorPair;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setSelectedStringBuilder(StringBuilder selectedStringBuilder) {
        this.selectedStringBuilder = selectedStringBuilder;
    }

    public void setUbbCorrectionSelectorPair(UbbCorrectionSelectorPair correctionSelectorPair) {
        this.correctionSelectorPair = correctionSelectorPair;
    }

    public void setCorrectionSelectedStringBuilder(StringBuilder correctionSelectedStringBuilder) {
        this.correctionSelectedStringBuilder = correctionSelectedStringBuilder;
    }

    public void setBeenDraw(boolean beenDraw) {
        this.beenDraw = beenDraw;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The delegate's getAvailableWidth for this index serves as the line limit. With no
        // delegate the paragraph has no limit.
        int maxLines = delegate == null ? Integer.MAX_VALUE : delegate.getAvailableWidth(index);
        // A missing paragraph, or a limit of zero or less, measures as zero height. When there is
        // a paragraph, hiding it is posted so that it runs after this measure pass rather than
        // inside it.
        if (paragraph == null || maxLines <= 0) {
            if (delegate != null) {
                delegate.setIndentWidth(index, 0);
            }
            if (paragraph != null && getVisibility() != GONE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                });
            }
            setMeasuredDimension(width, 0);
            return;
        }
        // Lines are rebuilt only when the width or line limit differs from the last run, or the
        // cache was reset to -1; otherwise the stored lines are reused.
        if (width != laidOutWidth || maxLines != laidOutLines) {
            layoutLines(width, maxLines);
            laidOutWidth = width;
            laidOutLines = maxLines;
        }
        if (delegate != null) {
            // The delegate is told how many lines this paragraph kept after any truncation.
            delegate.setIndentWidth(index, paragraph.lines.size());
        }
        float height = 0;
        for (Line line : paragraph.lines) {
            // Each line adds the line space plus its own height. With lineSpace 8 and two 24 px
            // lines the total is 64, rounded up to whole pixels.
            height += lineSpace + line.getBounds().height;
        }
        setMeasuredDimension(width, (int) Math.ceil(height));
    }

    private float indentBefore() {
        return delegate == null ? UbbIndent.before : delegate.getIndentBefore();
    }

    private float indentAfter() {
        return delegate == null ? UbbIndent.after : delegate.getIndentAfter();
    }

    /**
     * Breaks the elements into lines of the available width; text breaks between words or, in
     * Chinese, between chars. Lines past maxLines are dropped and the last kept is marked truncated.
     */
    private void layoutLines(int width, int maxLines) {
        // Content room is the width minus both indents, but never less than one text size, so a
        // very narrow view still fits about one char per line. For example, width 300 with indents
        // of 20 and 20 leaves 260.
        float available = Math.max(textSize, width - indentBefore() - indentAfter());
        Paint basePaint = format.getPaint(null, textSize, textColor);
        Paint.FontMetrics fm = basePaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        RenderOptions options = new RenderOptions(false, true, textHeight);
        List<Line> lines = paragraph.lines;
        lines.clear();
        Line line = new Line();
        boolean truncated = false;
        for (UbbElement element : paragraph.elements) {
            if (truncated) {
                break;
            }
            if (element instanceof TextUnit) {
                TextUnit unit = (TextUnit) element;
                Paint paint = format.getPaint(unit, textSize, textColor);
                char[] chars = unit.text.toCharArray();
                int i = 0;
                while (i < chars.length && !truncated) {
                    // Room is what is left on the current line, and breakText returns how many
                    // chars starting at i fit into it.
                    float room = available - line.getBounds().width;
                    int n = paint.breakText(chars, i, chars.length - i, room, null);
                    // The break moves to a word boundary only when the rest of the run doesn't
                    // fit.
                    if (n < chars.length - i) {
                        n = wordBreak(chars, i, n, !line.segments.isEmpty());
                    }
                    // When nothing fits on an empty line, one char is forced so the loop always
                    // advances. On a line that already has content, the line is closed and the
                    // same chars are tried again on a new line.
                    if (n == 0) {
                        if (line.segments.isEmpty()) {
                            n = 1;
                        } else {
                            truncated = !finishLine(lines, line, fm, maxLines);
                            line = new Line();
                            continue;
                        }
                    }
                    line.add(new TextNode(new TextLine(chars, i, i + n), paint, unit.colorRes, options));
                    i += n;
                    // If chars remain, this line is full. A run that ends inside the line leaves
                    // it open for the next element.
                    if (i < chars.length) {
                        truncated = !finishLine(lines, line, fm, maxLines);
                        line = new Line();
                    }
                }
            } else {
                sizeElement(element, available, textHeight, fm.descent);
                // A non-text element that would overflow a line with content starts a new line. On
                // an empty line it is added even when wider, although sizeElement has already
                // shrunk any element except inputs and links to the available width.
                if (!line.segments.isEmpty() && line.getBounds().width + element.getBounds().width > available) {
                    truncated = !finishLine(lines, line, fm, maxLines);
                    line = new Line();
                    if (truncated) {
                        break;
                    }
                }
                line.add(element);
            }
        }
        // The last open line is kept unless the limit has already cut the paragraph off.
        if (!truncated && !line.segments.isEmpty()) {
            finishLine(lines, line, fm, maxLines);
        }
        // Totals are counted from the kept lines only, so dropped content is not included.
        paragraph.charCount = 0;
        paragraph.unitCount = 0;
        for (Line l : lines) {
            paragraph.charCount += l.charCount;
            paragraph.unitCount += l.unitCount;
        }
    }

    /**
     * Adds the line; false when the line limit was reached, which marks the last kept line.
     */
    private static boolean finishLine(List<Line> lines, Line line, Paint.FontMetrics fm, int maxLines) {
        // Reaching the limit marks the last kept line truncated and discards this one; with
        // maxLines 2, the third call returns false. onMeasure never passes a limit below 1, so the
        // list is not empty here.
        if (lines.size() >= maxLines) {
            lines.get(lines.size() - 1).setTruncated(true);
            return false;
        }
        // Line height is the larger of the font's text height and the tallest segment. The
        // baseline sits one font descent above the line's bottom.
        float height = fm.descent - fm.ascent;
        for (UbbNode node : line.segments) {
            height = Math.max(height, node.getBounds().height);
        }
        line.getBounds().height = height;
        line.baseline = height - fm.descent;
        lines.add(line);
        return true;
    }

    /**
     * Moves a break that falls inside a run of latin letters or digits back to the start of that
     * run, unless the run starts the line.
     */
    private static int wordBreak(char[] chars, int start, int n, boolean lineHasContent) {
        int end = start + n;
        // The break stays as it is when it falls at the end of the text, or when either char next
        // to it is not an ASCII letter or digit.
        if (end <= start || end >= chars.length || !isWordChar(chars[end]) || !isWordChar(chars[end - 1])) {
            return n;
        }
        int k = end;
        // Walks back to the first char of the word. In "see abcdef", a break after "see ab" (n is
        // 6) moves back to 4, so "abcdef" goes to the next line.
        while (k > start && isWordChar(chars[k - 1])) {
            k--;
        }
        // If the word starts at the break's start and the line is empty, the original break is
        // kept, so a word longer than a line is split instead of never fitting. On a line with
        // content, 0 is returned, which makes the caller open a new line.
        return k > start || lineHasContent ? k - start : n;
    }

    private static boolean isWordChar(char c) {
        // Only ASCII letters and digits count, so Chinese chars never join into words and can
        // break anywhere.
        return c < 128 && Character.isLetterOrDigit(c);
    }

    private void sizeElement(UbbElement element, float available, float textHeight, float descent) {
        float w;
        float h;
        if (element.isInput()) {
            // Inputs are measured in text sizes: a cloze is 3 wide and a blank is inputSize wide
            // but at least 3, both 1.3 text heights tall. With text size 40 and inputSize 5, a
            // blank is 200 wide.
            w = textSize * (element.cloze ? 3 : Math.max(3, element.inputSize));
            h = textHeight * 1.3f;
        } else if (element instanceof LinkElement) {
            LinkElement link = (LinkElement) element;
            link.paint = new Paint(format.getPaint(null, textSize, 0xFF3399FF));
            link.paint.setUnderlineText(true);
            w = link.paint.measureText(link.text);
            h = textHeight;
        } else {
            element.resolveUrl(delegate, textSize, (int) available);
            Bitmap bitmap = delegate == null ? null : element.getBitmap(delegate);
            // Size is chosen in this order: the dp size of an image with a positive width, then
            // the loaded bitmap's pixels, then a placeholder of 3 by 1 text heights for LaTeX or 4
            // by 3 for other elements.
            if (element instanceof ImageElement && ((ImageElement) element).width > 0) {
                w = DensityUtils.dpToPx(((ImageElement) element).width);
                h = DensityUtils.dpToPx(((ImageElement) element).height);
            } else if (bitmap != null) {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
            } else {
                w = element instanceof LatexElement ? textHeight * 3 : textHeight * 4;
                h = element instanceof LatexElement ? textHeight : textHeight * 3;
            }
            // Elements that are too wide are scaled down with their aspect ratio kept, so 520 by
            // 260 with 260 available becomes 260 by 130.
            if (w > available) {
                h = h * available / w;
                w = available;
            }
        }
        element.setSize(w, h, descent);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (paragraph == null || delegate == null) {
            return;
        }
        // Inputs sit in the UBB view's content area, where this paragraph's own box is at its place in
        // the column of paragraphs.
        float offsetX = left;
        float offsetY = top;
        float y = 0;
        for (Line line : paragraph.lines) {
            y += lineSpace;
            float x = indentBefore();
            for (UbbNode node : line.segments) {
                UbbRect b = node.getBounds();
                if (node instanceof UbbElement && ((UbbElement) node).isInput()) {
                    final UbbElement element = (UbbElement) node;
                    // The element's top is relative to the baseline, and the baseline is measured
                    // from this view's top.
                    float boxTop = y + line.baseline + b.top;
                    final RectF box = new RectF(offsetX + x, offsetY + boxTop, offsetX + x + b.width, offsetY + boxTop + b.height);
                    // Placement is posted, so the inputs move after this layout pass has finished.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            placeInput(element, box);
                        }
                    });
                }
                x += b.width;
            }
            y += line.getBounds().height;
        }
    }

    private void placeInput(UbbElement element, RectF box) {
        if (element.cloze) {
            ClozeView view = delegate.getClozeView(element.inputIndex);
            // A view already at the same box is left alone, so repeated layouts don't place it
            // again.
            if (view != null && !box.equals(view.getBound())) {
                view.place(box, element.inputIndex);
            }
        } else {
            BlankView view = delegate.getBlankView(element.inputIndex);
            if (view != null && !box.equals(view.getBound())) {
                view.place(box);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paragraph == null) {
            return;
        }
        if (selectedStringBuilder != null) {
            // The selected text is cleared so the node draws in this pass can build it again.
            selectedStringBuilder.setLength(0);
        }
        boolean missing = false;
        float y = 0;
        UbbPosition position = new UbbPosition();
        position.paragraphIndex = index;
        List<Line> lines = paragraph.lines;
        for (int li = 0; li < lines.size(); li++) {
            Line line = lines.get(li);
            y += lineSpace;
            float baseline = y + line.baseline;
            float x = indentBefore();
            position.lineIndex = li;
            for (int si = 0; si < line.segments.size(); si++) {
                UbbNode node = line.segments.get(si);
                UbbRect b = node.getBounds();
                UbbRect fRect = new UbbRect(x, b.top, b.width, b.height);
                position.segmentIndex = si;
                node.draw(canvas, x, baseline, fRect, selectedStringBuilder, highlightAreas, position, selectorPair,
                        showSelect, delegate);
                if (node instanceof TextNode) {
                    node.drawCorrection(RenderableParams.newInstance(canvas, x, baseline, fRect, selectedStringBuilder,
                            highlightAreas, position, selectorPair, showSelect, delegate)
                            .setUbbCorrectionSelectorPair(correctionSelectorPair)
                            .setCorrectionSelectedStringBuilder(correctionSelectedStringBuilder)
                            .setCorrectionAreaList(correctionAreas));
                } else if (node instanceof UbbElement && ((UbbElement) node).bitmapUrl != null
                        && ((UbbElement) node).getBitmap(delegate) == null) {
                    // A bitmap that is still missing sets needsRefresh and starts a fetch, and the
                    // fetch lays the view out again when it arrives.
                    missing = true;
                    load(((UbbElement) node).bitmapUrl);
                }
                x += b.width;
            }
            y += line.getBounds().height;
        }
        if (showSelect) {
            drawHandles(canvas);
        }
        needsRefresh = missing;
        // On the first draw only, the delegate's onBlankClicked receives this paragraph's index.
        if (!beenDraw) {
            beenDraw = true;
            if (delegate != null) {
                delegate.onBlankClicked(index);
            }
        }
    }

    /**
     * Loads a bitmap in the background and lays the paragraph out again when it arrives.
     */
    private void load(final String url) {
        synchronized (loading) {
            // A URL that any ParagraphView is already fetching is not fetched again.
            if (!loading.add(url)) {
                return;
            }
        }
        BitmapCache.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapCache.getInstance().getOrFetchBitmap(url, false);
                synchronized (loading) {
                    // The URL is released before the result is checked, so a fetch that returns no
                    // bitmap can start again on a later draw.
                    loading.remove(url);
                }
                if (bitmap != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Back on the UI thread, the cache is reset so measuring uses the new
                            // bitmap's size. The view is then laid out again and redrawn.
                            laidOutWidth = -1;
                            requestLayout();
                            invalidate();
                        }
                    });
                }
            }
        });
    }

    private void drawHandles(Canvas canvas) {
        if (handlePaint == null) {
            handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            handlePaint.setColor(0xFF3399FF);
            handlePaint.setStrokeWidth(DensityUtils.dpToPx(2));
        }
        // Selection handles appear in every state except HIDE and HIGH_LIGHT. For the correction
        // pair, the up handle is the start knob and the down handle the end knob, the reverse of
        // the selection pair.
        if (selectorPair != null && selectorPair.state != UbbSelectorPair.SelectState.HIDE
                && selectorPair.state != UbbSelectorPair.SelectState.HIGH_LIGHT) {
            drawHandle(canvas, selectorPair.downHandle, true);
            drawHandle(canvas, selectorPair.upHandle, false);
        }
        if (correctionSelectorPair != null && correctionSelectorPair.state != UbbCorrectionSelectorPair.CorrectSelectState.HIDE) {
            drawHandle(canvas, correctionSelectorPair.upHandle, true);
            drawHandle(canvas, correctionSelectorPair.downHandle, false);
        }
    }

    /**
     * A bar along the handle's line with a knob above the start or below the end.
     */
    private void drawHandle(Canvas canvas, UbbPosition handle, boolean start) {
        // Only the paragraph that holds the handle draws it, and only if that line still exists
        // after truncation.
        if (handle.paragraphIndex != index || handle.lineIndex >= paragraph.lines.size()) {
            return;
        }
        float x = handle.getAnchorX();
        float top = handle.lineY;
        float bottom = top + handle.lineHeight;
        float radius = DensityUtils.dpToPx(5);
        canvas.drawLine(x, top, x, bottom, handlePaint);
        canvas.drawCircle(x, start ? top - radius : bottom + radius, radius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a delegate that allows element clicks, the view takes no touches.
        if (delegate == null || !delegate.isElementClickable() || paragraph == null) {
            return false;
        }
        UbbElement element = elementAt(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = element;
                // The gesture is claimed only when it starts on a clickable element, so other
                // touches pass through.
                return element != null;
            case MotionEvent.ACTION_UP:
                if (element != null && element == pressed) {
                    delegate.onElementClicked(element);
                }
                pressed = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                return true;
            default:
                return pressed != null;
        }
    }

    private UbbElement elementAt(float px, float py) {
        float y = 0;
        for (Line line : paragraph.lines) {
            y += lineSpace;
            float x = indentBefore();
            for (UbbNode node : line.segments) {
                UbbRect b = node.getBounds();
                float top = y + line.baseline + b.top;
                // Text runs, inputs and the line space above each line never count as hits. The
                // walk matches drawing, so boxes line up with what is shown.
                if (node instanceof UbbElement && !(node instanceof TextUnit) && !((UbbElement) node).isInput()
                        && px >= x && px < x + b.width && py >= top && py < top + b.height) {
                    return (UbbElement) node;
                }
                x += b.width;
            }
            y += line.getBounds().height;
        }
        return null;
    }
}
