package unnamed;

import android.widget.CheckedTextView;

/**
 * Callbacks of a bar: onClick for its action button, onItemChecked for a checkable item.
 */
public abstract class CheckedTextBase {

    public void onClick(CheckedTextView view) {
    }

    public void onItemChecked(CheckedTextView view) {
    }
}
