package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a rendered keynote page whole, centred and with its proportions kept.
 */
public final class PageImageView extends ImageView {
    public PageImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
