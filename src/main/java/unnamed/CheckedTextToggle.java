/*
 * Routes CheckedTextBase's item-checked callback to the subclass's onCheck.
 */
package unnamed;

import android.widget.CheckedTextView;

public abstract class CheckedTextToggle extends CheckedTextBase {
    @Override
    public final void onItemChecked(CheckedTextView checkedTextView) {
        onCheck();
    }

    protected abstract void onCheck();
}
