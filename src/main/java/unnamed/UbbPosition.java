package unnamed;

/**
 * Layout position of an item. Order compares paragraphIndex, then lineIndex, then segmentIndex,
 * then charOffset.
 */
public final class UbbPosition {

    /**
     * 12 dp in pixels, computed once when the class initializes.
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
     * coordinates and isLocked flag.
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
     * Includes the baseX offset. For example, baseX 10, segmentX 2, charX 3 and dragOffset 20
     * give 35.
     */
    public final float getSelectionX() {
        return baseX + segmentX + charX + dragOffset;
    }

    /**
     * baseY minus scrollY plus paragraphY and lineY. For example, baseY 50, scrollY 20, paragraphY 4
     * and lineY 6 give 40.
     */
    public final float getSelectionY() {
        return baseY - scrollY + paragraphY + lineY;
    }

    /**
     * Same as getSelectionX without baseX; the example there gives 25.
     */
    public final float getAnchorX() {
        return segmentX + charX + dragOffset;
    }

    /**
     * A dragOffset equal to a non-zero baseOffset adds 1. For example, paragraphCharIndex 5,
     * charIndex 2 and dragOffset and baseOffset both 12 give 8.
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
            // Same bonus as getOffset. charOffset 2 with dragOffset and baseOffset both 10 counts
            // as 3, so it is after charOffset 2 with dragOffset 10 and baseOffset 20. Equal totals
            // return false.
            return charOffset + (dragOffset == baseOffset && baseOffset > 0.0F ? 1 : 0) > position.charOffset + (position.dragOffset == position.baseOffset && position.baseOffset > 0.0F ? 1 : 0);
        }
    }

    /**
     * Ignores paragraphIndex and lineIndex and compares only segmentIndex, then charOffset.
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
