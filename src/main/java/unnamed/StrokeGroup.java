/*
 * Holds parsed strokes: working list, original list and count.
 */
package unnamed;

import java.util.List;

public final class StrokeGroup {
    public List<List<float[]>> strokes;
    List<List<float[]>> originalStrokes;
    int strokeCount;
}
