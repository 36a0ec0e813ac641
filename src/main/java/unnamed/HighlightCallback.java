package unnamed;

import com.vallenix.android.common.data.UbbView.HighlightAreas;

/**
 * Told by a screen's selector pair when its highlights change.
 */
public interface HighlightCallback {
    void onHighlightText(String text, HighlightAreas highlightAreas);

    void onHighlightAreas(HighlightAreas highlightAreas);
}
