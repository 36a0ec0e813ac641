package unnamed;

import com.vallenix.tutor.data.liveplay.StrokeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Strokes received for each page, so a page shown again is drawn with them, and the board view.
 */
public final class StrokeCache {
    public final Map<Integer, List<Stroke>> strokesByPage = new HashMap<Integer, List<Stroke>>();
    public StrokeView strokeView;
}
