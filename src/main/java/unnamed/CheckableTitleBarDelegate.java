package unnamed;

import android.widget.CheckedTextView;

/**
 * Delegate of a toggle bar: the right button's click and the title's checked state.
 */
public abstract class CheckableTitleBarDelegate extends CheckedTextBase {

    public void onRightClick(CheckedTextView view) {
    }

    public void onTitleCheckedChanged(boolean checked) {
    }

    @Override
    public void onClick(CheckedTextView view) {
        onRightClick(view);
    }

    @Override
    public void onItemChecked(CheckedTextView view) {
        onTitleCheckedChanged(view.isChecked());
    }
}
