/*
 * Draws the scratchpad by pulling strokes, paint and visibility from a ScratchDrawState on every
 * draw. It draws the active strokes after the last blank stroke, then the stroke still being
 * drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import java.util.List;

public final class ScratchCanvasView extends View {
    ScratchDrawState drawState;

    public ScratchCanvasView(Context context) {
        super(context);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // drawState is dereferenced without a check, so it must be set before the first draw;
        // ScratchFragment sets it in the same layout callback that adds this view.
        List paths = drawState.getPaths();
        List<Boolean> visibleFlags = drawState.getVisibleFlags();
        if(paths.size() != 0) {
            int i = drawState.getStrokeCount();

            // Only strokes after the last blank stroke are drawn
            while(i > 0 && paths.get(i - 1) != ScratchFragment.emptyPath) {
                --i;
            }

            // Strokes at index strokeCount and above are undone ones kept for redo, so they are
            // never drawn.
            while(i < Math.min(drawState.getStrokeCount(), paths.size())) {
                // A stroke without a flag is drawn; a false flag means its bounds lie outside the
                // visible scroll area.
                if(i >= visibleFlags.size() || visibleFlags.get(i).booleanValue()) {
                    canvas.drawPath((Path)paths.get(i), drawState.getPaint());
                }

                ++i;
            }
        }

        // The in-progress stroke is drawn last, over the committed ones, and is not culled.
        if (drawState.getCurrentPath() != null) {
            canvas.drawPath(drawState.getCurrentPath(), drawState.getPaint());
        }
    }
}
