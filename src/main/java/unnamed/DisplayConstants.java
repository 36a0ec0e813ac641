package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen as the app started on it: density in dpi and size in pixels.
 */
public interface DisplayConstants {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    int screenDensityDpi = metrics.densityDpi;
    int screenWidth = metrics.widthPixels;
    int screenHeight = metrics.heightPixels;
}
