/*
 * Draws one run of characters from a UBB text line and handles touches on it. The constructor can
 * fill the shared TextLine.widths with each character's starting x. Those offsets serve several
 * jobs: finding the character under a touch point, widening a long-press or word selection, and
 * placing highlight and selection rectangles. In correction mode the node draws an underline, a
 * strike line or a caret for each area it covers, then lays out that area's target text below the
 * line so labels don't overlap. getBounds caches the node's rect, and the correction layout reads
 * that cache after computeAvailableWidth has filled it. The selector pairs are shared per context
 * and are changed in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.CorrectionArea.CorrectOperation;
import com.vallenix.android.common.data.UbbView.CorrectionAreas;
import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.data.UbbView.RenderableParams;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair.CorrectSelectState;
import com.vallenix.android.common.ubb.UbbSelectorPair;
import com.vallenix.android.common.ubb.UbbSelectorPair.HighlightColor;
import com.vallenix.android.common.ubb.UbbSelectorPair.SelectState;
import com.vallenix.android.common.ubb.view.FUbbView;
import com.vallenix.android.common.util.CharUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TextNode extends UbbNode {
    /**
     * Two density-independent pixels, used as the stroke width for every correction underline,
     * strike line and caret.
     */
    private static final int strokeWidth = DensityUtils.dpToPx(2.0F);
    /**
     * Created in drawStrikeThrough from the first strike paint passed to it, then reused. Later
     * calls keep drawing with that first copy's colour and settings.
     */
    private Paint editPaint;

    protected TextLine textLine;
    protected Paint paint;
    protected UbbRect cachedRect;
    RenderOptions renderOptions;

    /**
     * Width of the run's last character, set only when the constructor measures. locatePosition
     * uses it so that a range going past this node reaches the right edge of the last character.
     * It stays 0 under lazy measuring.
     */
    private float lastCharWidth = 0;
    /**
     * A colour resource id; 0 means applyColor leaves the paint's colour alone.
     */
    private int colorRes = 0;

    /**
     * charCount is always set, but with lazy measuring (and no force) the method returns early.
     * TextLine.widths then keeps its freshly allocated zeros and the constructor never computes
     * wordCount.
     */
    private TextNode(TextLine textLine, Paint paint, boolean lazyMeasure, boolean forceMeasure) {
        this.textLine = textLine;
        this.paint = paint;
        this.charCount = textLine.getLength();

        if (lazyMeasure && !forceMeasure) {
            return;
        }

        // Accumulate the char widths and remember the width of the last char.
        float[] widths = textLine.widths;
        // The widths array has one slot per character, so an empty run (length 0) skips measuring;
        // indexing end - 1 would otherwise read before the run.
        if (widths != null && widths.length != 0) {
            // The first char starts at 0.
            widths[0] = 0;
            // Each offset is the previous offset plus the previous character's width. For "ab",
            // with 'a' 5px and 'b' 6px wide: widths[0] = 0, widths[1] = 5, and lastCharWidth
            // becomes 6. The local lastCharWidth hides the field inside the loop.
            for (int i = textLine.start + 1; i < textLine.end; i ++) {
                float lastWidth = widths[i - textLine.start - 1];
                float lastCharWidth = paint.measureText(textLine.chars, i - 1, 1);

                widths[i - textLine.start] = lastWidth + lastCharWidth;
            }
            this.lastCharWidth = paint.measureText(textLine.chars, textLine.end - 1, 1);
        }
        // Counted over the run only, chars[start, end); getUnitOffset counts the same way up to a
        // given index.
        wordCount = WordCountUtils.countWords(textLine.chars, textLine.start, textLine.end);
    }

    /**
     * This form leaves renderOptions null and measures nothing, so widths stays zero until
     * something fills it.
     */
    public TextNode(TextLine textLine, Paint paint) {
        // Use lazy measure by default.
        this(textLine, paint, true, false);
    }

    /**
     * The options decide whether the widths are measured now or left lazy.
     */
    public TextNode(TextLine textLine, Paint paint, RenderOptions renderOptions) {
        this(textLine, paint, renderOptions.isLazyMeasure(), renderOptions.isForceMeasure());
        this.renderOptions = renderOptions;
    }

    /**
     * Only stores the resource; the colour reaches the paint when applyColor runs with a Context.
     */
    public TextNode(TextLine textLine, Paint paint, int colorRes, RenderOptions renderOptions) {
        this(textLine, paint, renderOptions);
        this.colorRes = colorRes;
    }

    @Override
    public UbbRect getBounds() {
        // Built once and cached, so later changes to the paint's size or font leave the bounds as
        // first computed. The rect starts at x 0 and at the ascent, which is negative and so above
        // the baseline. Its width covers the whole run, trailing spaces included.
        if (cachedRect == null) {
            float x = 0;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float y = fontMetrics.ascent;
            float width = paint.measureText(textLine.chars, textLine.start, textLine.getLength());
            float height = fontMetrics.descent - fontMetrics.ascent;
            cachedRect = new UbbRect(x, y, width, height);
        }
        return cachedRect;
    }

    /**
     * Width of the run without trailing whitespace. j walks back from the last character, stopping
     * at start, while it sees whitespace.
     */
    public final float getTrimmedWidth() {
        char[] chars = textLine.chars;
        int j = textLine.end - 1;
        // Clamps an empty run that starts at 0 (end - 1 == -1) so chars[j] is never read with a
        // negative index.
        j = j < 0 ? 0 : j;
        for (; j > textLine.start; j--) {
            if(CharUtils.isWhitespace(chars[j])) {
                continue;
            }
            break;
        }
        // A run of only whitespace leaves j on a whitespace character, so count is 0. For "ab  "
        // (start 0, end 4), j stops at 1 and count is 2.
        int count = (j >= textLine.start && j < textLine.end && !CharUtils.isWhitespace(chars[j])) ? j - textLine.start + 1 : 0;
        return paint.measureText(textLine.chars, textLine.start, count);
    }

    /**
     * Locate the character index at the x offset in the text line.
     */
    public final Pair<Integer, Pair<Float, Float>> locateCharAtX(float x) {
        // Returns the pressed character's index relative to start, paired with that character's x
        // offset and its width.
        Pair<Integer, Pair<Float, Float>> _return_;
        float[] widths = textLine.widths;
        if (widths == null || widths.length == 0) {
            _return_ = new Pair<Integer, Pair<Float, Float>>(0, new Pair<Float, Float>(0f ,0f));
        } else if (x <= 0) {
            _return_ = new Pair<Integer, Pair<Float, Float>>(0, new Pair<Float, Float>(0f, 0f));
        } else {
            // i is an absolute index into chars, while widths is indexed relative to start, hence
            // i - start.
            int start = textLine.start;
            int i = start;
            // Find the first char that starts after x.
            while (i < textLine.end && !(widths[i - start] > x)) {
                // Stops at the first character that starts to the right of x; the one before it
                // contains x. With widths [0, 5, 11] and x = 7, the loop stops at i = 2, giving
                // index 1, x 5. An x past the last offset lands on the last character.
                i ++;
            }
            int currCharIdx = i - 1;
            float currCharWidth = paint.measureText(textLine.chars, currCharIdx, 1);
            float currTextLineWidth = widths[currCharIdx - start];

            Pair<Float, Float> widthPair = new Pair<Float, Float>(currTextLineWidth, currCharWidth);
            _return_ = new Pair<Integer, Pair<Float, Float>>(currCharIdx - start, widthPair);
        }

        return _return_;
    }

    /**
     * charIndex is relative to start; an index at or past the run's length is clamped to the last
     * character. The pair holds that character's x offset and its width.
     */
    public final Pair<Float, Float> getCharPosition(int charIndex) {
        Pair<Float, Float> _return_ = null;
        if (charIndex >= textLine.getLength())
        {
            _return_ = new Pair<Float, Float>(
                    textLine.widths[textLine.getLength() - 1],
                    paint.measureText(textLine.chars, textLine.getLength() - 1 + textLine.start, 1));

        } else {
            int lCharIdx = textLine.start + charIndex;
            _return_ = new Pair<Float, Float>(textLine.widths[charIndex], paint.measureText(textLine.chars, lCharIdx, 1));
        }

        return _return_;
    }

    /**
     * Plain ASCII letters only, unlike CharUtils.isLetter, which getSelectedWord uses.
     */
    private static boolean isLatinLetter(char c) {
        return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z');
    }

    /**
     * Resets the shared selector to position and widens it: over a run of ASCII letters when the
     * pressed char is one, otherwise to up to three chars around it. charIndex moves in step with
     * charOffset.
     */
    public final void dealLongPress(Context context, UbbPosition position) {
        // The selector pair is kept per context; reset puts both ends on the pressed position
        // before they are widened below.
        UbbSelectorPair selectorPair = ResourceCache.get(context);
        selectorPair.reset(position);

        // charIndex counts within the whole text block and charOffset within this run. Each
        // widening step moves both by the same amount so they stay in step.
        int pCharIdx = position.charIndex;
        float[] pWidths = textLine.widths;
        int pTextIdx = position.charOffset;
        // position.charOffset is relative to textLine.start.
        if (isLatinLetter(textLine.chars[pTextIdx + textLine.start])) {
            StringBuilder lStrBuilder = new StringBuilder();
            lStrBuilder.append("dealLongPress(), text: ").append(String.valueOf(textLine.chars, textLine.start, textLine.getLength()))
                    .append(", size: ").append(this.charCount).append(" block index: ").append(pCharIdx).append(" text index: ").append(pTextIdx);
            Logger.log(this, lStrBuilder.toString());

            int j = pTextIdx;
            int k = pCharIdx;
            // Walks left while the character before j is an ASCII letter, to find the word's first
            // letter.
            while (j > 0 && isLatinLetter(textLine.chars[j + textLine.start - 1])) {
                k = k - 1;
                j = j - 1;
            }
            lStrBuilder.delete(0, lStrBuilder.length());
            lStrBuilder.append("dealLongPress(), start block: ").append(k).append(" start text: ").append(j);
            Logger.log(this, lStrBuilder.toString());
            // Set the start position.
            if (j != pTextIdx) {
                // The start end is moved only if the word begins before the pressed character;
                // otherwise reset already left it there.
                setPosition(selectorPair.startPosition, j, pWidths, k);
            }

            int l = pTextIdx;
            int m = pCharIdx;
            // Walks right while the next character is a letter, bounded by charCount - 1 so the
            // index stays inside the run.
            while (l < this.charCount - 1 && isLatinLetter(textLine.chars[l + textLine.start + 1])) {
                m = m + 1;
                l = l + 1;
            }

            lStrBuilder.delete(0, lStrBuilder.length());
            lStrBuilder.append("dealLongPress(), end block: ").append(m).append(" end text: ").append(l);
            Logger.log(this, lStrBuilder.toString());

            // Set the end position.
            if (l != pTextIdx) {
                setPosition(selectorPair.endPosition, l, pWidths, m);
            }
        } else if (pTextIdx + 2 < this.charCount) {
            setPosition(selectorPair.endPosition, pTextIdx + 2, pWidths, pCharIdx + 2);
        } else if (pTextIdx + 1 < this.charCount) {
            // Only one character follows: the range takes one before (if any) and one after, so it
            // is still up to three characters wide.
            if (pTextIdx - 1 >= 0)
            {
                setPosition(selectorPair.startPosition, pTextIdx - 1, pWidths, pCharIdx - 1);
                setPosition(selectorPair.endPosition, pTextIdx + 1, textLine.widths, pCharIdx + 1);
            } else {
                setPosition(selectorPair.endPosition, pTextIdx + 1, pWidths, pCharIdx + 1);
            }
        } else {
            // The pressed character is the last one, so the range grows backward. With charCount 5
            // and offset 4, the start moves to 2 and the range covers 2 to 4.
            if (pTextIdx - 2 >= 0)
            {
                setPosition(selectorPair.startPosition, pTextIdx - 2, pWidths, pCharIdx - 2);
            }
            else if (pTextIdx - 1 >= 0)
            {
                setPosition(selectorPair.startPosition, pTextIdx - 1, pWidths, pCharIdx - 1);
            }
        }

        // The range runs from the left edge of the start character to the right edge of the end
        // character. The end's baseOffset is that character's width whenever setPosition has set
        // it.
        selectorPair.startPosition.dragOffset = 0;
        selectorPair.endPosition.dragOffset = selectorPair.endPosition.baseOffset;
    }

    /**
     * Reads widths[textIdx], so the run must have been measured for charX to be meaningful.
     * baseOffset is the width of the character at textIdx.
     */
    private void setPosition(UbbPosition position, int textIdx, float[] widths, int charIdx) {
        position.charOffset = textIdx;
        position.charX = widths[textIdx];
        position.baseOffset = paint.measureText(textLine.chars, textLine.start + textIdx, 1);
        position.charIndex = charIdx;
    }

    @Override
    public void draw(Canvas canvas, float x, float y, UbbRect fRect, StringBuilder correctionSelectedStringBuilder, HighlightAreas highlightAreas, UbbPosition ubbPosition, UbbSelectorPair selectorPair, boolean isEdit, UbbDelegate delegate) {
        // y is the baseline. Highlights and then the selection are drawn after the text, so their
        // rectangles paint over it.
        canvas.drawText(textLine.chars, textLine.start, textLine.getLength(), x, y, paint);

        drawHighlights(canvas, x, y, fRect, ubbPosition, selectorPair, highlightAreas);

        drawSelection(canvas, x, y, fRect, correctionSelectedStringBuilder, ubbPosition, selectorPair, isEdit);
    }

    protected final void drawHighlights(Canvas canvas, float x, float y, UbbRect fRect,
            UbbPosition ubbPosition, UbbSelectorPair selectorPair, HighlightAreas highlightAreas) {
        // Highlights are not drawn while the selector is read-only or locked.
        if (selectorPair == null || selectorPair.readOnly || selectorPair.locked) {
            return;
        }

        if (highlightAreas == null || highlightAreas.getHighlightAreaList() == null) {
            return;
        }

        // A new paint is made on each draw; each area's stored colour value is turned into a
        // drawable colour by HighlightColor.getRealColor.
        Paint highlightPaint = new Paint();
        for (HighlightArea highlightArea: highlightAreas.getHighlightAreaList()) {
            Integer highlightColor = highlightArea.getHighlightColorIntValue();
            highlightColor = HighlightColor.getRealColor(highlightColor);
            highlightPaint.setColor(highlightColor);
            drawRange(canvas, x, y, fRect,
                    ubbPosition,
                    highlightArea.getUpUbbPosition(),
                    highlightArea.getDownUbbPosition(),
                    null,
                    highlightPaint,
                    false);
        }
    }

    protected final void drawSelection(Canvas canvas, float x, float y, UbbRect fRect, StringBuilder correctionSelectedStringBuilder,
                                       UbbPosition ubbPosition, UbbSelectorPair selectorPair, boolean isEdit) {
        // The selection is drawn only in edit mode, and not while it is hidden, shown as a
        // highlight, or locked.
        if (!isEdit) {
            return;
        }

        if (selectorPair == null || selectorPair.state == SelectState.HIDE || selectorPair.state == SelectState.HIGH_LIGHT || selectorPair.locked) {
            return;
        }

        drawRange(canvas, x, y, fRect,
                ubbPosition,
                selectorPair.startPosition,
                selectorPair.endPosition,
                correctionSelectedStringBuilder,
                super.getSelectPaint(),
                false);
    }

    /**
     * Maps both ends into this node with locatePosition and fills one rectangle the height of
     * fRect from the start x to the end x. For correction ranges it also collects the covered
     * text.
     */
    private void drawRange(Canvas canvas, float x, float y, UbbRect fRect, UbbPosition curPosition, UbbPosition startPosition, UbbPosition endPosition, StringBuilder correctionSelectedStringBuilder, Paint paint, boolean isCorrection) {
        Pair<Integer, Float> startPair = locatePosition(curPosition, startPosition);
        Pair<Integer, Float> endPair = locatePosition(curPosition, endPosition);
        // A position with a positive drag offset counts as reaching the next character when
        // checking that the range is not empty. Start (2, 0) and end (4, 6.0) give startI 2 and
        // endI 5, so the range is drawn from widths[2] to widths[4] + 6.
        int startI = startPair.first + (startPair.second > 0 ? 1 : 0);
        int endI = endPair.first + (endPair.second > 0 ? 1 : 0);

        if (startI < endI && startPair.first < textLine.getLength() && endPair.first < textLine.getLength()) {
            if (textLine.widths != null) {
                float ydown = fRect.top;
                float startX = x + textLine.widths[startPair.first] + startPair.second;
                float startY = y + ydown;
                float endX = x + textLine.widths[endPair.first] + endPair.second;
                float endY = y + ydown;
                float height = fRect.height;

                float left = startX;
                float right = endX;
                float top = startY;
                float bottom = endY + height;

                canvas.drawRect(left, top, right, bottom, paint);
            }

            if (correctionSelectedStringBuilder != null) {
                // For a correction, the builder is cleared first so it holds only this node's
                // text. Otherwise the text of every node the range crosses is appended in drawing
                // order.
                if (isCorrection) {
                    correctionSelectedStringBuilder.delete(0, correctionSelectedStringBuilder.length());
                }

                // The same rounding picks the characters. In the example above, startPos is 2 and
                // endPos is 5, so chars 2 to 4 (three characters, offset by start) are appended.
                int startPos = startPair.first + (startPair.second == 0 ? 0 : 1);
                startPos = startPos + textLine.start;
                int endPos = endPair.first + (endPair.second == 0 ? 0 : 1);
                endPos = endPos + textLine.start;

                StringBuilder sb = new StringBuilder();
                if (startPos < endPos) {
                    sb.append(String.valueOf(textLine.chars, startPos, endPos - startPos));
                }
                correctionSelectedStringBuilder.append(sb);
            }
        }
    }

    // Integer refers to the index of the char and Float refers to the offset relative to a char.
    private Pair<Integer, Float> locatePosition(UbbPosition sentenceStartPosition, UbbPosition targetPosition) {
        Pair<Integer, Float> _return_;
        // Positions compare by paragraphIndex, then lineIndex, then segmentIndex. A target before this
        // node maps to (0, 0) and one after it to the end of the last char. Only a target inside
        // this node keeps its charOffset and dragOffset, and an empty line always yields (0, 0).
        if (textLine.getLength() == 0) {
            _return_ = new Pair<Integer, Float>(0, 0f);
        } else if (targetPosition.paragraphIndex < sentenceStartPosition.paragraphIndex) {
            _return_ = new Pair<Integer, Float>(0, 0f);
        } else if (targetPosition.paragraphIndex > sentenceStartPosition.paragraphIndex) {
            _return_ = new Pair<Integer, Float>(textLine.getLength() - 1, lastCharWidth);
        } else {
            if (targetPosition.lineIndex < sentenceStartPosition.lineIndex) {
                _return_ = new Pair<Integer, Float>(0, 0f);
            } else if (targetPosition.lineIndex > sentenceStartPosition.lineIndex) {
                _return_ = new Pair<Integer, Float>(textLine.getLength() - 1, lastCharWidth);
            } else {
                if (targetPosition.segmentIndex < sentenceStartPosition.segmentIndex) {
                    _return_ = new Pair<Integer, Float>(0, 0f);
                } else if (targetPosition.segmentIndex > sentenceStartPosition.segmentIndex) {
                    _return_ = new Pair<Integer, Float>(textLine.getLength() - 1, lastCharWidth);
                } else {
                    _return_ = new Pair<Integer, Float>(targetPosition.charOffset, targetPosition.dragOffset);
                }
            }
        }
        return _return_;
    }

    /**
     * Resolves the stored colour resource for the current day or night mode and sets it on this
     * node's paint. Nothing changes when colorRes is 0.
     */
    public final void applyColor(Context context) {
        if (colorRes != 0) {
            int nightModeColor = NightModeHelper.getColor(context, colorRes);
            paint.setColor(nightModeColor);
        }
    }

    public final void selectCorrection(Context context, int action, UbbPosition position) {
        // One correction selector pair per context and action. Both ends are set on the pressed
        // position and then widened to the word around it. The returned word is not used here;
        // only the moved positions matter.
        UbbCorrectionSelectorPair pair = ContentCache.getCorrectionSelectorPair(context, action);
        pair.startPosition.setPosition(position);
        pair.endPosition.setPosition(position);
        getSelectedWord(pair.startPosition, pair.endPosition);
    }

    /**
     * Widens startPosition and endPosition in place to the word containing
     * startPosition.charOffset. It returns the word, or null when the pressed character is not
     * part of a word, in which case only the drag offsets change. Only startPosition's offset is
     * used to find the word; endPosition is overwritten.
     */
    public final String getSelectedWord(UbbPosition startPosition, UbbPosition endPosition) {
        if (startPosition == null || endPosition == null) {
            return null;
        }

        int pCharIdx = startPosition.charIndex;
        float[] pWidths = textLine.widths;
        int pTextIdx = startPosition.charOffset;
        String word = null;
        // charAt yields 0 outside the run, and 0 is neither letter, digit nor whitespace, so
        // neighbours past either end never make a character count as part of a word.
        if (isWordCharacter(charAt(pTextIdx), charAt(pTextIdx - 1), charAt(pTextIdx + 1))) {
            int j = pTextIdx;
            int k = pCharIdx;
            char beforeStart = charAt(pTextIdx - 1);
            char twoBeforeStart = charAt(pTextIdx - 2);
            char startChar = charAt(pTextIdx);
            // Tests the character before j, with its own neighbours j - 2 and j, and steps left
            // while it belongs to the word.
            while (j > 0 && isWordCharacter(beforeStart, twoBeforeStart, startChar)) {
                j = j - 1;
                k = k - 1;
                beforeStart = charAt(j - 1);
                twoBeforeStart = charAt(j - 2);
                startChar = charAt(j);
            }
            // Set the start position.
            if (j != pTextIdx) {
                setPosition(startPosition, j, pWidths, k);
            }

            int l = pTextIdx;
            int m = pCharIdx;
            char afterEnd = charAt(pTextIdx + 1);
            char endChar = charAt(pTextIdx);
            char twoAfterEnd = charAt(pTextIdx + 2);
            // Tests the character after l, with neighbours l and l + 2. For "it's ok" pressed on
            // 'i', l moves through 't', the apostrophe (between letters) and 's', then stops at
            // the space, giving "it's".
            while (l < this.charCount - 1 && isWordCharacter(afterEnd, endChar, twoAfterEnd)) {
                l = l + 1;
                m = m + 1;
                afterEnd = charAt(l + 1);
                endChar = charAt(l);
                twoAfterEnd = charAt(l + 2);
            }
            // Set the end position.
            if (l != pTextIdx) {
                setPosition(endPosition, l, pWidths, m);
            }

            int startPos = j + textLine.start;
            int endPos = l + textLine.start;

            // Both ends are inclusive, so the word is chars j to l of the run.
            word = String.valueOf(textLine.chars, startPos, endPos - startPos + 1);
        }

        startPosition.dragOffset = 0;
        float endPositionOffset = endPosition.baseOffset;
        // The end is normally dragged to the full width of its last character. When baseOffset is
        // 0 for a one-character word, the word's width is measured instead. For example, "a" gets
        // the width of 'a'.
        endPosition.dragOffset = Float.compare(endPositionOffset, 0) == 0 && word != null && word.length() == 1 ? paint.measureText(word) : endPositionOffset;
        return word;
    }

    /**
     * Takes an index relative to start; any index before 0 or at or past the run's end gives the
     * char 0.
     */
    private char charAt(int index) {
        int ch;
        if (index < 0 || textLine.start + index >= textLine.end) {
            ch = 0;
        } else {
            ch = textLine.start + index;
            ch = textLine.chars[ch];
        }
        return (char) ch;
    }

    /**
     * c is tested with its neighbours prev and next. Letters, digits and '-' always
     * count. ',' and ':' count between digits ("3,000", "10:30"), and '.' between two letters or
     * two digits ("3.14"). An apostrophe counts between letters ("it's"), after 's' before
     * whitespace ("dogs' "), or between a digit and 's' ("90's").
     */
    private static boolean isWordCharacter(char c, char prev, char next) {
        boolean r = true;
        if (CharUtils.isLetter(c) || CharUtils.isDigit(c) || c == '-') {
            r = true;
        } else if (c == ',') {
            r = CharUtils.isDigit(prev) && CharUtils.isDigit(next);
        } else if (c == '.') {
            r = (CharUtils.isLetter(prev) && CharUtils.isLetter(next)) || (CharUtils.isDigit(prev) && CharUtils.isDigit(next));
        } else if (c == '\'' || c == '\u2019') {
            // The typographic right single quote follows the same rules as the ASCII apostrophe.
            r = CharUtils.isLetter(prev) ? CharUtils.isLetter(next) || (CharUtils.isWhitespace(next) && prev == 's') : CharUtils.isDigit(prev) && next == 's';
        } else if (c == ':') {
            r = CharUtils.isDigit(prev) && CharUtils.isDigit(next);
        } else {
            r = false;
        }
        return r;
    }

    @Override
    protected final void drawCorrection(RenderableParams renderableParams) {
        // The first part draws the correction selector's current range. In CORRECT state it fills
        // the selection and refreshes the selected text; in EDIT state it marks the selected area
        // with its operation.
        if (renderableParams != null && renderableParams.isShowSelect() && renderableParams.getUbbCorrectionSelectorPair() != null && renderableParams.getUbbCorrectionSelectorPair().state != CorrectSelectState.HIDE && !renderableParams.getUbbCorrectionSelectorPair().disabled) {
           CorrectSelectState state = renderableParams.getUbbCorrectionSelectorPair().state;
            if (state == CorrectSelectState.CORRECT) {
                drawRange(renderableParams.getCanvas(),
                        renderableParams.getX(),
                        renderableParams.getY(),
                        renderableParams.getfRect(),
                        renderableParams.getUbbPosition(),
                        renderableParams.getUbbCorrectionSelectorPair().startPosition,
                        renderableParams.getUbbCorrectionSelectorPair().endPosition,
                        renderableParams.getCorrectionSelectedStringBuilder(),
                        super.getSelectPaint(),
                        true);
            } else if (state == CorrectSelectState.EDIT) {
                CorrectionArea area = renderableParams.getUbbCorrectionSelectorPair().selectedArea;
                if (area != null) {
                    drawStrikeThrough(
                            renderableParams.getCanvas(),
                            renderableParams.getX(),
                            renderableParams.getY(),
                            renderableParams.getfRect(),
                            renderableParams.getUbbPosition(),
                            area.getOperation(),
                            renderableParams.getUbbCorrectionSelectorPair().startPosition,
                            renderableParams.getUbbCorrectionSelectorPair().endPosition,
                            renderableParams.getCorrectionSelectedStringBuilder(),
                            renderableParams.getUbbCorrectionSelectorPair().paint);
                }
            }
        }

        // The second part draws the stored correction areas, whatever the selector's state,
        // whenever a pair exists, is enabled and the list is not empty.
        if (renderableParams == null) {
            return;
        }

        UbbCorrectionSelectorPair pair = renderableParams.getUbbCorrectionSelectorPair();
        if (pair == null || pair.disabled || CollectionUtils.isEmpty(renderableParams.getCorrectionAreaList())) {
           return;
        }

        Paint paint = pair.paint;
        // The pair's paint takes this node's text size so the target labels are measured and drawn
        // at the same size as the text.
        paint.setTextSize(this.paint.getTextSize());
        // Draws each area's mark as it goes and returns only the areas that need a label, in
        // sorted order.
        List<CorrectionArea> correctionAreas = collectCorrectionAreas(renderableParams, paint);
        if (!CollectionUtils.isEmpty(correctionAreas)) {
            drawCorrectionTargets(
                renderableParams.getCanvas(),
                renderableParams.getX(),
                renderableParams.getY(),
                renderableParams.getfRect(),
                renderableParams.getDelegate(),
                correctionAreas,
                renderableParams.getUbbCorrectionSelectorPair(),
                paint);
        }
    }

    /**
     * Places each label, then spreads or shrinks the labels so they don't collide. Each label is
     * drawn below the line, ellipsized to its cell. The area's rect is updated, and the delegate
     * is told only when that rect really changed.
     */
    private void drawCorrectionTargets(Canvas canvas, float x, float y,
            UbbRect fRect, UbbDelegate delegate, List<CorrectionArea> correctionAreas,
            UbbCorrectionSelectorPair selectorPair, Paint paint) {
        List<CorrectionAreas> correctionAreaMetaList = new ArrayList<CorrectionAreas>();
        // Along the way this calls computeAvailableWidth, which calls getBounds; that fills
        // cachedRect, which is read further down.
        float actualWidth = layoutCorrectionAreas(x, fRect, correctionAreas, correctionAreaMetaList);
        adjustCorrectionPositions(x, fRect, correctionAreaMetaList, actualWidth);

        if (this.textLine.widths == null) {
           return;
        }

        Paint originPaint = paint;
        // A copy, so setting each label's state colour leaves the pair's own paint unchanged.
        paint = new Paint(originPaint);

        for (CorrectionAreas correctionAreaMeta: correctionAreaMetaList) {
            float dx = FUbbView.defaultIndent;

            CorrectionArea targetArea = (CorrectionArea) correctionAreaMeta.get(0);
            // After layout, the up and down positions' startX hold the left and right edges of the
            // label's cell.
            float xFromUp = correctionAreaMeta.getUpUbbPosition().startX;
            float xFromDown = correctionAreaMeta.getDownUbbPosition().startX;

            if (selectorPair != null) {
                paint.setColor(selectorPair.getColorForState(targetArea.getState()));
            }

            if (targetArea != null && StringUtils2.hasText(targetArea.getTarget())) {

                float startX = xFromUp;
                // The label's baseline is one line height (fRect.height) plus the default indent
                // below the line's top.
                float startY = fRect.top + y + fRect.height + dx;

                String ellipsizedTarget = targetArea.getTarget();
                float lineWidth = xFromDown - xFromUp;
                float targetWidth = paint.measureText(ellipsizedTarget);
                // Ellipsized only when the label is wider than a cell of positive width. If
                // ellipsizing leaves nothing visible, the first character plus "." is shown
                // instead.
                if (!StringUtils2.isBlank(ellipsizedTarget) && targetWidth > lineWidth && lineWidth > 0) {
                    ellipsizedTarget = String.valueOf(TextUtils.ellipsize(targetArea.getTarget(), new TextPaint(paint), lineWidth, TextUtils.TruncateAt.END));
                    if (StringUtils2.isBlank(ellipsizedTarget)) {
                        ellipsizedTarget = targetArea.getTarget().substring(0, 1) + ".";
                    }
                }

                canvas.drawText(ellipsizedTarget, startX, startY, paint);

                UbbRect oldRect = targetArea.getfRect();
                float lineHeight = renderOptions.getLineHeight();
                // The stored rect uses the full target's width, not the ellipsized text's, and
                // sits one line height below the label's base position.
                UbbRect newRect = new UbbRect(xFromUp, dx + (lineHeight + y + cachedRect.top + fRect.top + fRect.height), paint.measureText(targetArea.getTarget()), fRect.height);
                targetArea.setfRect(newRect);

                if (delegate != null && !targetArea.getfRect().equals(oldRect)) {
                    delegate.notifyAreaChanged(targetArea);
                }
            }
        }
    }

    /**
     * Maps each area into this node the same way drawRange does. Its colour comes from the area's
     * state. Areas whose operation is CANCEL, or that lack an end position, are skipped.
     */
    private List<CorrectionArea> collectCorrectionAreas(RenderableParams params, Paint deletePaint) {
        List<CorrectionArea> validAreas = new ArrayList<CorrectionArea>();

        UbbPosition curPosition = params.getUbbPosition();
        Canvas canvas = params.getCanvas();
        float x = params.getX();
        float y = params.getY();
        UbbRect fRect = params.getfRect();
        int action;

        Paint paint = new Paint(deletePaint);
        paint.setStrokeWidth(strokeWidth);

        for (CorrectionArea area : params.getCorrectionAreaList()) {
            if (area == null || area.getOperation() ==  CorrectOperation.CANCEL.getValue()) {
                continue;
            }

            UbbPosition searchPosition = area.getUpUbbPosition();
            UbbPosition searchPositionEnd = area.getDownUbbPosition();
            if (searchPosition == null || searchPositionEnd == null) {
                continue;
            }

             Pair<Integer, Float> startPair = locatePosition(curPosition, searchPosition);
             Pair<Integer, Float> endPair = locatePosition(curPosition, searchPositionEnd);
             int startI = startPair.first + (startPair.second > 0 ? 1 : 0);
             int endI = endPair.first + (endPair.second > 0 ? 1 : 0);
             if (startI < endI && startPair.first < textLine.getLength() && endPair.first < textLine.getLength()) {
                 paint.setColor(params.getUbbCorrectionSelectorPair().getColorForState(area.getState()));
                 action = area.getOperation();

                 // REPLACE is drawn as an underline along the bottom of the line and always keeps
                 // its label.
                 if (action == CorrectOperation.REPLACE.getValue()) {
                     float startX = x + textLine.widths[startPair.first];
                     float startY = y + fRect.top + fRect.height;
                     float endX = x + textLine.widths[endPair.first];
                     float endY = y + fRect.top + fRect.height;

                     canvas.drawLine(startX + startPair.second, startY, endX + endPair.second, endY, paint);
                     validAreas.add(area);
                 } else if (action == CorrectOperation.DELETE.getValue()) {
                     float startX = x + textLine.widths[startPair.first];
                     float startY = y + fRect.top + fRect.height / 2;
                     float endX = x + textLine.widths[endPair.first];
                     float endY = y + fRect.top + fRect.height / 2;

                     canvas.drawLine(startX + startPair.second, startY, endX + endPair.second, endY, paint);
                     if (StringUtils2.hasText(area.getTarget())) {
                         validAreas.add(area);
                     }
                 } else if (action == CorrectOperation.INSERT.getValue()) {
                     float circleWidth = paint.measureText(" ") / 2;
                     float arrowDx = DensityUtils.dpToPx(4.0F);
                     float arrowDy = DensityUtils.dpToPx(6.0F);

                     float startX = x + textLine.widths[startPair.first] + startPair.second - circleWidth;
                     float startY = y + fRect.top + (fRect.height * 3) / 4;
                     float endX = startX - arrowDx;
                     float endY = y + fRect.top + (fRect.height * 3) / 4 + arrowDy;

                     canvas.drawLine(startX, startY, endX, endY, paint);

                     endX = startX + arrowDx;
                     canvas.drawLine(startX, startY, endX, endY, paint);

                     validAreas.add(area);
                 }
             }
        }

        // Sorted with CorrectionAreaComparator, because adjustCorrectionPositions only compares
        // neighbours in list order.
        Collections.sort(validAreas, new CorrectionAreaComparator(this));

        return validAreas;
    }

    private void drawStrikeThrough(Canvas canvas, float x, float y, UbbRect fRect, UbbPosition curPosition, int action, UbbPosition startPosition, UbbPosition endPosition, StringBuilder correctionSelectedStringBuilder, Paint strikePaint) {
        // Draws the mark for the area being edited. Only REPLACE (underline) and INSERT (caret)
        // are drawn in this method; any other operation leaves the canvas unchanged.
        Paint paint = editPaint;
        if (editPaint == null) {
            paint = new Paint(strikePaint);
            paint.setStrokeWidth(strokeWidth);
            editPaint = paint;
        }

        Pair<Integer, Float> startPair = locatePosition(curPosition, startPosition);
        Pair<Integer, Float> endPair = locatePosition(curPosition, endPosition);
        int startI = startPair.first + (startPair.second > 0 ? 1 : 0);
        int endI = endPair.first + (endPair.second > 0 ? 1 : 0);
        // An empty range, a position past the run, or unmeasured widths means nothing of the area
        // lies in this node.
        if (startI >= endI || startPair.first >= textLine.getLength() || endPair.first >= textLine.getLength() || textLine.widths == null) {
            return;
        }

        if (action == CorrectOperation.REPLACE.getValue()) {
            float startX = x + textLine.widths[startPair.first];
            float startY = y + fRect.top + fRect.height;
            float endX = x + textLine.widths[endPair.first];
            float endY = y + fRect.top + fRect.height;
            canvas.drawLine(startX + startPair.second, startY, endX + endPair.second, endY, paint);
        } else if (action == CorrectOperation.INSERT.getValue()) {
            float circleWidth = paint.measureText(" ") / 2;
            float arrowDx = DensityUtils.dpToPx(4.0F);
            float arrowDy = DensityUtils.dpToPx(6.0F);

            float startX = x + textLine.widths[startPair.first] + startPair.second - circleWidth;
            float startY = y + fRect.top + (fRect.height * 3) / 4;
            float endX = startX - arrowDx;
            float endY = y + fRect.top + (fRect.height * 3) / 4 + arrowDy;

            canvas.drawLine(startX, startY, endX, endY, paint);

            endX = startX + arrowDx;
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    // Places each correction target centred over its text, kept inside the line, and returns the total width of all targets in a row.
    private float layoutCorrectionAreas(float x, UbbRect lineRect, List<CorrectionArea> correctionAreas, List<CorrectionAreas> correctionMetaAreas) {
        // Label cells are kept between x and maxX, which is the content width minus margins and
        // this line's indent.
        float charWidth = paint.measureText(" ");
        float maxX = x + computeAvailableWidth(lineRect);

        float widthSoFar = 0;
        for (CorrectionArea area: correctionAreas) {
            // Work on copies of the positions.
            UbbPosition upPosClone = area.getUpUbbPosition().copy();
            UbbPosition downPosClone = area.getDownUbbPosition().copy();
            int operation = area.getOperation();
            float cellWidth = paint.measureText(area.getTarget());

            int downPosIndexInc;
            // For REPLACE and DELETE the span runs to the x of the character after the last one,
            // clamped to the last index. On the run's final character it therefore ends at that
            // character's left edge.
            if (operation == CorrectOperation.REPLACE.getValue() || operation == CorrectOperation.DELETE.getValue()) {
                downPosIndexInc = downPosClone.charOffset + 1;
                downPosIndexInc = Math.min(downPosIndexInc, textLine.widths.length - 1);
            } else {
                // For INSERT the span lies between the insertion point and the character before
                // it, so the label centres near the caret.
                int pLastCharIdx = upPosClone.charOffset - 1;
                pLastCharIdx = (pLastCharIdx >= 0) ? pLastCharIdx : 0;
                downPosIndexInc = pLastCharIdx;
            }

            float aStartX = textLine.widths[upPosClone.charOffset];

            float aEndX = textLine.widths[downPosIndexInc];

            // Centres the label over its span. With span 10 to 30, x 0 and a 12px label, the cell
            // is 14 to 26.
            float startXOffset = (aEndX + aStartX) / 2 + x - cellWidth / 2;
            float endXOffset = startXOffset + cellWidth;

            if (startXOffset < x && endXOffset >= maxX) {
                // The cell is wider than the line; it is limited to the line.
                startXOffset = x;
                endXOffset = maxX;
            } else {
                // A cell sticking out on one side is shifted back in, keeping its width.
                if (startXOffset < x) {
                    startXOffset = x;
                    endXOffset = startXOffset + cellWidth;
                } else if (endXOffset >= maxX) {
                    endXOffset = maxX;
                    startXOffset = endXOffset - cellWidth;
                }
            }

            // Targets are separated by one space.
            widthSoFar += widthSoFar == 0 ? cellWidth : cellWidth + charWidth;

            upPosClone.startX = startXOffset;
            downPosClone.startX = endXOffset;

            CorrectionAreas correctionAreaMeta = new CorrectionAreas();
            correctionAreaMeta.add(area);
            correctionAreaMeta.setUpUbbPosition(upPosClone);
            correctionAreaMeta.setDownUbbPosition(downPosClone);
            correctionMetaAreas.add(correctionAreaMeta);
        }

        return widthSoFar;
    }
    
    // Moves overlapping correction targets apart when they fit in the available width, otherwise scales them to fit one after another.
    private void adjustCorrectionPositions(float minX, UbbRect lineRect, List<CorrectionAreas> correctionAreaMetas, float totalWidth) {
        float availableWidth = computeAvailableWidth(lineRect);
        float maxX = minX + availableWidth;

        float shiftOffset = paint.measureText(" ");

        // If the labels fit in one row, overlaps are pushed apart; otherwise every cell is scaled
        // down in proportion.
        if (totalWidth <= availableWidth) {
            // correctionAreaMetas should keep unchanged during the iteration.
            List<CorrectionAreas> childCorrectionAreaMetas = new ArrayList<CorrectionAreas>(correctionAreaMetas);
            boolean hasChange = true;
            // Each pass looks for the first neighbouring pair less than a space apart. It moves
            // the left cell left and the right cell right, a space at a time, while each stays in
            // bounds. The two are then merged into one group and the pass restarts. Every merge
            // shortens the list by one, so the loop ends.
            while (hasChange) {
                hasChange = false;
                for (int i = 0; i < childCorrectionAreaMetas.size() - 1; i++) {
                    CorrectionAreas leftCorrectionArea = childCorrectionAreaMetas.get(i);
                    CorrectionAreas rightCorrectionArea = childCorrectionAreaMetas.get(i + 1);

                    float startX1 = leftCorrectionArea.getUpUbbPosition().startX;
                    float endX1 = leftCorrectionArea.getDownUbbPosition().startX;

                    float startX2 = rightCorrectionArea.getUpUbbPosition().startX;
                    float endX2 = rightCorrectionArea.getDownUbbPosition().startX;

                    while (endX1 + shiftOffset >= startX2) {
                        boolean innerHasChange = false;
                        if (startX1 - shiftOffset >= minX) {
                            startX1 -= shiftOffset;
                            endX1 -= shiftOffset;
                            leftCorrectionArea.shiftXPositionBy(shiftOffset, true);
                            innerHasChange = true;
                            hasChange = true;
                        }

                        if (endX2 + shiftOffset <= maxX) {
                            startX2 += shiftOffset;
                            endX2 += shiftOffset;
                            rightCorrectionArea.shiftXPositionBy(shiftOffset, false);
                            innerHasChange = true;
                            hasChange = true;
                        }

                        // Neither cell can move further, so this pair keeps its overlap.
                        if (!innerHasChange) {
                            break;
                        }
                    }

                    if (hasChange) {
                        CorrectionAreas parentCorrectionArea = new CorrectionAreas();

                        UbbPosition upUbbPosClone = leftCorrectionArea.getUpUbbPosition().copy();
                        UbbPosition downUbbPosClone = rightCorrectionArea.getDownUbbPosition().copy();
                        parentCorrectionArea.setUpUbbPosition(upUbbPosClone);
                        parentCorrectionArea.setDownUbbPosition(downUbbPosClone);
                        parentCorrectionArea.addOneLevelCorrections(leftCorrectionArea);
                        parentCorrectionArea.addOneLevelCorrections(rightCorrectionArea);

                        childCorrectionAreaMetas.remove(leftCorrectionArea);
                        childCorrectionAreaMetas.remove(rightCorrectionArea);
                        childCorrectionAreaMetas.add(i, parentCorrectionArea);
                        break;
                    }
                }
            }

            // The caller's list is rebuilt: single areas are kept as they are, and merged groups
            // are expanded one level into the groups they contain.
            correctionAreaMetas.clear();
            Iterator<CorrectionAreas> iterator = childCorrectionAreaMetas.iterator();
            while (iterator.hasNext()) {
                CorrectionAreas areas = iterator.next();
                if (areas.get(0) instanceof CorrectionArea) {
                    correctionAreaMetas.add(areas);
                } else if (areas.get(0) instanceof CorrectionAreas){
                    for (UbbPositionProvider subArea: areas.getCorrectionAreaList()) {
                        if (subArea instanceof CorrectionAreas) {
                            correctionAreaMetas.add((CorrectionAreas) subArea);
                        }
                    }
                }
            }
        } else {
            // Scaled layout from left to right: each cell gets availableWidth times its share of
            // totalWidth, then a space follows. With available 100, total 200 and labels 80 and
            // 120, the cells are 40 and 60 wide.
            for (CorrectionAreas correctionAreaMeta: correctionAreaMetas) {
                float cellX = minX;
                float cellWidth = 0;
                CorrectionArea area = (CorrectionArea) correctionAreaMeta.get(0);

                if (area != null) {
                    cellWidth = (availableWidth * paint.measureText(area.getTarget())) / totalWidth;
                }
                
                // Store start and end offset of the cell.
                correctionAreaMeta.getUpUbbPosition().startX = minX;
                correctionAreaMeta.getDownUbbPosition().startX = cellX + cellWidth;

                minX = cellX + cellWidth + shiftOffset;
            }
        }
    }

    /**
     * Words from the start of the run up to and including the character at textIndex (relative to
     * start).
     */
    public final int getUnitOffset(int textIndex) {
        return WordCountUtils.countWords(textLine.chars, textLine.start, textLine.start + textIndex + 1);
    }

    /**
     * Content width less a 7dp margin on each side, less the line's indent from this node's left
     * edge. getBounds always has left 0, so that indent is simply lineRect.left.
     */
    private float computeAvailableWidth(UbbRect lineRect) {
        AppVersionStore.getInstance();
        return AppVersionStore.getContentWidth() - DensityUtils.dpToPx(7.0F) * 2 - (lineRect.left - getBounds().left);
    }
}
