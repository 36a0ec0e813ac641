/*
 * Parses a string result into stroke point lists at the given scale and passes a new StrokeGroup
 * to the loader's listener. An empty parse produces no callback.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class StrokeParseCallback implements ResultCallback {
    final StrokeLoader loader;
    final float scale;
    final float secondScale;

    public StrokeParseCallback(StrokeLoader loader, float scale, float secondScale) {
        this.loader = loader;
        this.scale = scale;
        this.secondScale = secondScale;
    }

    @Override
    public final void onResult(Object data) {
        List<List<float[]>> strokes = ScratchPathUtil.parseStrokes((String) data, this.scale);
        if (!CollectionUtils.isEmpty(strokes)) {
            StrokeGroup strokeGroup = new StrokeGroup();
            strokeGroup.originalStrokes = strokes;
            // strokes is a separate LinkedList, so removing from it leaves originalStrokes intact.
            strokeGroup.strokes = new LinkedList(strokes);
            strokeGroup.strokeCount = strokes.size();
            this.loader.listener.onStrokesLoaded(strokeGroup);
        }
    }
}
