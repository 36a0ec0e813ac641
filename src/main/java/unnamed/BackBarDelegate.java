package unnamed;

import android.widget.CheckedTextView;

/**
 * Gets the click on the "more" button at the right of a back bar.
 */
public abstract class BackBarDelegate extends CheckedTextBase {
    public abstract void onMoreClicked(CheckedTextView view);

    @Override
    public void onClick(CheckedTextView view) {
        onMoreClicked(view);
    }
}
