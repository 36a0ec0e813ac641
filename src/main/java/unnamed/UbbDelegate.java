package unnamed;

import android.graphics.Bitmap;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.ubb.view.FUbbView.DisplayMode;

/**
 * What the paragraphs of a UBB view ask of the view: how many lines are left (getAvailableWidth
 * and setIndentWidth keep, per paragraph, the lines it used), the urls and bitmaps of its images,
 * its blank and cloze inputs and where paragraphs start.
 */
public interface UbbDelegate {
    void setIndentWidth(int line, int width);

    int getAvailableWidth(int line);

    /**
     * The url of an image at the given width.
     */
    String translateText(String content, int index);

    /**
     * The url of a formula image at the given font size.
     */
    String getAudioUrl(String content, int index);

    Bitmap loadBitmap(ImageSpec spec);

    BlankView getBlankView(int index);

    ClozeView getClozeView(int index);

    int getLineOffset(int line);

    void onElementClicked(UbbElement data);

    /**
     * Called with its index when a paragraph has been drawn.
     */
    void onBlankClicked(int index);

    float getIndentBefore();

    float getIndentAfter();

    DisplayMode getDisplayMode();

    boolean isElementClickable();

    boolean isForbidTouch();

    boolean isAutoMode();

    void clearWidths();

    /**
     * Told when the place of a correction's target text changed; the paragraphs redraw anyway.
     */
    default void notifyAreaChanged(CorrectionArea area) {
    }
}
