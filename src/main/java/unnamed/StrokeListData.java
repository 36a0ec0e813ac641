/*
 * Holds StrokeInfoGroup entries and, without a toString override, prints with Object's default
 * text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StrokeListData implements JsonModel {
    private List<StrokeInfoGroup> strokes = new ArrayList<>();
}
