package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out line of a paragraph: its segments left to right, the chars and correction units
 * they hold, its size and whether text was cut off after it.
 */
public class Line {
    public final List<UbbNode> segments = new ArrayList<UbbNode>();
    public int charCount;
    public int unitCount;
    /**
     * Distance from the line top to the text baseline.
     */
    public float baseline;
    private final UbbRect bounds = new UbbRect(0, 0, 0, 0);
    private boolean truncated;

    /**
     * left 0, top 0; width is the used width, height the line height.
     */
    public UbbRect getBounds() {
        return bounds;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    public void add(UbbNode node) {
        segments.add(node);
        charCount += node.getCharCount();
        unitCount += node.getUnitCount();
        bounds.width += node.getBounds().width;
    }
}
