package unnamed;

/**
 * A place in rendered UBB text: paragraph, line in it, segment in the line and char in the segment,
 * with their offsets. Order compares paragraph, then line, then segment, then char.
 */
public final class UbbPosition {

    /**
     * How far (12 dp) a touch may pass the end of a line before it counts as beyond it.
     */
    public static final float EPSILON = DensityUtils.dpToPx(12.0F);

    public float baseX;

    public float baseY;

    public float scrollY;

    public int paragraphIndex;

    public float paragraphY;

    public int lineIndex;

    public float lineY;

    public int segmentIndex;

    public float segmentX;

    public int charOffset;

    public float charX;

    public float dragOffset;

    public float baseOffset;

    public float lineWidth;

    public float lineHeight;

    public boolean isText;

    public boolean isLocked;

    public int paragraphCharIndex;

    public int charIndex;

    public int cachedFontSize;

    /**
     * Scratch x of a correction target slot while its line is drawn; not copied.
     */
    public float startX;

    /**
     * lineWidth stays 0 here, and cachedFontSize comes from the current FontConfig.
     */
    public UbbPosition() {
        baseX = 0.0F;
        baseY = 0.0F;
        scrollY = 0.0F;
        paragraphIndex = 0;
        paragraphY = 0.0F;
        lineIndex = 0;
        lineY = 0.0F;
        segmentIndex = 0;
        segmentX = 0.0F;
        charOffset = 0;
        charX = 0.0F;
        dragOffset = 0.0F;
        baseOffset = 0.0F;
        lineHeight = 0.0F;
        isText = false;
        isLocked = false;
        paragraphCharIndex = 0;
        charIndex = 0;
        cachedFontSize = FontConfig.getInstance().size;
    }

    public UbbPosition(float baseX, float baseY, float scrollY,
                       int paragraphIndex, float paragraphY,
                       int lineIndex, float lineY,
                       int segmentIndex, float segmentX,
                       int charOffset, float charX,
                       float dragOffset, float baseOffset, float lineWidth,
                       float lineHeight, boolean isText, boolean isLocked, int paragraphCharIndex, int charIndex,
                       int cachedFontSize) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.scrollY = scrollY;
        this.paragraphIndex = paragraphIndex;
        this.paragraphY = paragraphY;
        this.lineIndex = lineIndex;
        this.lineY = lineY;
        this.segmentIndex = segmentIndex;
        this.segmentX = segmentX;
        this.charOffset = charOffset;
        this.charX = charX;
        this.dragOffset = dragOffset;
        this.baseOffset = baseOffset;
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.isText = isText;
        this.isLocked = isLocked;
        this.paragraphCharIndex = paragraphCharIndex;
        this.charIndex = charIndex;
        this.cachedFontSize = cachedFontSize;
    }

    /**
     * Copies every field except baseX, baseY, scrollY and isLocked, so this position keeps its own
     * screen base and lock flag.
     */
    public final void setPosition(UbbPosition position) {
        paragraphIndex = position.paragraphIndex;
        paragraphY = position.paragraphY;
        lineIndex = position.lineIndex;
        lineY = position.lineY;
        segmentIndex = position.segmentIndex;
        segmentX = position.segmentX;
        charOffset = position.charOffset;
        charX = position.charX;
        dragOffset = position.dragOffset;
        baseOffset = position.baseOffset;
        lineWidth = position.lineWidth;
        lineHeight = position.lineHeight;
        isText = position.isText;
        paragraphCharIndex = position.paragraphCharIndex;
        charIndex = position.charIndex;
        cachedFontSize = position.cachedFontSize;
    }

    public final UbbPosition copy() {
        return new UbbPosition(
                baseX, baseY, scrollY, paragraphIndex, paragraphY, lineIndex, lineY, segmentIndex, segmentX, charOffset,
                charX,
                dragOffset, baseOffset, lineWidth, lineHeight, isText, isLocked, paragraphCharIndex, charIndex,
                cachedFontSize);
    }

    /**
     * x on screen: the base plus the segment, char and drag offsets.
     */
    public final float getWidth() {
        return baseX + segmentX + charX + dragOffset;
    }

    /**
     * y of the line top on screen: the base less the scroll, plus the paragraph and line offsets.
     */
    public final float getSelectionY() {
        return baseY - scrollY + paragraphY + lineY;
    }

    /**
     * x inside the view, without the base.
     */
    public final float getAnchorY() {
        return segmentX + charX + dragOffset;
    }

    /**
     * Char offset in the text; a position on the trailing edge of its char (dragOffset equal to a
     * non-zero baseOffset) counts one more.
     */
    public final int getOffset() {
        return paragraphCharIndex + charIndex + (dragOffset == baseOffset && baseOffset > 0.0F ? 1 : 0);
    }

    public final boolean isAfter(UbbPosition position) {
        if (paragraphIndex > position.paragraphIndex) {
            return true;
        } else if (paragraphIndex < position.paragraphIndex) {
            return false;
        } else if (lineIndex > position.lineIndex) {
            return true;
        } else if (lineIndex < position.lineIndex) {
            return false;
        } else if (segmentIndex > position.segmentIndex) {
            return true;
        } else if (segmentIndex < position.segmentIndex) {
            return false;
        } else {
            // Same trailing-edge bonus as getOffset. Equal totals return false.
            return charOffset + (dragOffset == baseOffset && baseOffset > 0.0F ? 1 : 0) > position.charOffset + (position.dragOffset == position.baseOffset && position.baseOffset > 0.0F ? 1 : 0);
        }
    }

    /**
     * Ignores paragraph and line and compares only segment, then char.
     */
    public final boolean isDepthAfter(UbbPosition position) {
        if (segmentIndex > position.segmentIndex) {
            return true;
        } else if (segmentIndex < position.segmentIndex) {
            return false;
        } else {
            return charOffset + (dragOffset == baseOffset && baseOffset > 0.0F ? 1 : 0) > position.charOffset + (position.dragOffset == position.baseOffset && position.baseOffset > 0.0F ? 1 : 0);
        }
    }

    /**
     * True exactly when neither position isAfter the other.
     */
    public final boolean isEqualTo(UbbPosition position) {
        return paragraphIndex == position.paragraphIndex && lineIndex == position.lineIndex && segmentIndex == position.segmentIndex && charOffset + (dragOffset == baseOffset && baseOffset > 0.0F ? 1 : 0) == position.charOffset + (position.dragOffset == position.baseOffset && position.baseOffset > 0.0F ? 1 : 0);
    }

}
