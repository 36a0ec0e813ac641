package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, optional icon and title, and width.
 */
public class SwipeMenuEntry {
    public Context context;
    public Drawable background;
    public Drawable icon;
    public String title;
    public int titleSize;
    public int titleColor;
    public int width;

    public SwipeMenuEntry(Context context) {
        this.context = context;
    }
}
