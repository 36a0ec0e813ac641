/*
 * Read-only drawing state the canvas pulls on each draw: paint, strokes, current path, active
 * count, visibility flags.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public abstract class ScratchDrawState {
    public abstract Paint getPaint();
    public abstract List<Path> getPaths();
    public abstract Path getCurrentPath();
    public abstract int getStrokeCount();
    public abstract List<Boolean> getVisibleFlags();
}
