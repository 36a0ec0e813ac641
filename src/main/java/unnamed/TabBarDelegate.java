package unnamed;

import android.widget.CheckedTextView;

/**
 * Gets the tab clicks of a tabbed bar and the click on its filter tab.
 */
public abstract class TabBarDelegate extends ViewBinder {
    public abstract void onClick(CheckedTextView tab);
}
