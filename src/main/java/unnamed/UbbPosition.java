package unnamed;

/**
 * Layout position of an item. Order compares line, then column, then depth, then rank.
 */
public final class UbbPosition {

    /**
     * 12 dp in pixels, computed once when the class initializes.
     */
    public static final float DEFAULT_SIZE = DensityUtils.dpToPx(12.0F);

    public float left;

    public float top;

    public float bottom;

    public int line;

    public float topMargin;

    public int column;

    public float bottomMargin;

    public int depth;

    public float leftMargin;

    public int rank;

    public float rightMargin;

    public float contentWidth;

    public float contentHeight;

    public float scale;

    public float padding;

    public boolean first;

    public boolean last;

    private int baseIndex;

    public int offset;

    public int styleId;

    /**
     * scale stays 0 here, and styleId comes from the current StyleConfig.
     */
    public UbbPosition() {
        left = 0.0F;
        top = 0.0F;
        bottom = 0.0F;
        line = 0;
        topMargin = 0.0F;
        column = 0;
        bottomMargin = 0.0F;
        depth = 0;
        leftMargin = 0.0F;
        rank = 0;
        rightMargin = 0.0F;
        contentWidth = 0.0F;
        contentHeight = 0.0F;
        padding = 0.0F;
        first = false;
        last = false;
        baseIndex = 0;
        offset = 0;
        styleId = StyleConfig.getInstance().styleId;
    }

    public UbbPosition(float left, float top, float bottom,
                       int line, float topMargin,
                       int column, float bottomMargin,
                       int depth, float leftMargin,
                       int rank, float rightMargin,
                       float contentWidth, float contentHeight, float scale,
                       float padding, boolean first, boolean last, int baseIndex, int offset,
                       int styleId) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.line = line;
        this.topMargin = topMargin;
        this.column = column;
        this.bottomMargin = bottomMargin;
        this.depth = depth;
        this.leftMargin = leftMargin;
        this.rank = rank;
        this.rightMargin = rightMargin;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.scale = scale;
        this.padding = padding;
        this.first = first;
        this.last = last;
        this.baseIndex = baseIndex;
        this.offset = offset;
        this.styleId = styleId;
    }

    /**
     * Copies every field except left, top, bottom and last, so this position keeps its own
     * coordinates and last flag.
     */
    public final void copyFrom(UbbPosition position) {
        line = position.line;
        topMargin = position.topMargin;
        column = position.column;
        bottomMargin = position.bottomMargin;
        depth = position.depth;
        leftMargin = position.leftMargin;
        rank = position.rank;
        rightMargin = position.rightMargin;
        contentWidth = position.contentWidth;
        contentHeight = position.contentHeight;
        scale = position.scale;
        padding = position.padding;
        first = position.first;
        baseIndex = position.baseIndex;
        offset = position.offset;
        styleId = position.styleId;
    }

    public final UbbPosition copy() {
        return new UbbPosition(
                left, top, bottom, line, topMargin, column, bottomMargin, depth, leftMargin, rank,
                rightMargin,
                contentWidth, contentHeight, scale, padding, first, last, baseIndex, offset,
                styleId);
    }

    /**
     * Includes the left offset. For example, left 10, margins 2 and 3, and content 20 give 35.
     */
    public final float getWidth() {
        return left + leftMargin + rightMargin + contentWidth;
    }

    /**
     * top minus bottom plus both margins. For example, top 50, bottom 20, and margins 4 and 6 give
     * 40.
     */
    public final float getHeight() {
        return top - bottom + topMargin + bottomMargin;
    }

    /**
     * Same as getWidth without left; the example there gives 25.
     */
    public final float getHorizontalSpace() {
        return leftMargin + rightMargin + contentWidth;
    }

    /**
     * Square, non-empty content adds 1. For example, baseIndex 5, offset 2 and 12x12 content give
     * 8.
     */
    public final int getSortKey() {
        return baseIndex + offset + (contentWidth == contentHeight && contentHeight > 0.0F ? 1 : 0);
    }

    public final boolean isAfter(UbbPosition position) {
        if (line > position.line) {
            return true;
        } else if (line < position.line) {
            return false;
        } else if (column > position.column) {
            return true;
        } else if (column < position.column) {
            return false;
        } else if (depth > position.depth) {
            return true;
        } else if (depth < position.depth) {
            return false;
        } else {
            // Same square bonus as getSortKey. Rank 2 with 10x10 content counts as 3, so it is
            // after rank 2 with 10x20 content. Equal totals return false.
            return rank + (contentWidth == contentHeight && contentHeight > 0.0F ? 1 : 0) > position.rank + (position.contentWidth == position.contentHeight && position.contentHeight > 0.0F ? 1 : 0);
        }
    }

    /**
     * Ignores line and column and compares only depth, then rank.
     */
    public final boolean isDepthAfter(UbbPosition position) {
        if (depth > position.depth) {
            return true;
        } else if (depth < position.depth) {
            return false;
        } else {
            return rank + (contentWidth == contentHeight && contentHeight > 0.0F ? 1 : 0) > position.rank + (position.contentWidth == position.contentHeight && position.contentHeight > 0.0F ? 1 : 0);
        }
    }

    /**
     * True exactly when neither position isAfter the other.
     */
    public final boolean isSameOrder(UbbPosition position) {
        return line == position.line && column == position.column && depth == position.depth && rank + (contentWidth == contentHeight && contentHeight > 0.0F ? 1 : 0) == position.rank + (position.contentWidth == position.contentHeight && position.contentHeight > 0.0F ? 1 : 0);
    }

}
