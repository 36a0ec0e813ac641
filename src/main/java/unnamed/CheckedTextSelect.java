/*
 * Routes CheckedTextBase's view click callback to the subclass's onCheck.
 */
package unnamed;

import android.widget.CheckedTextView;

public abstract class CheckedTextSelect extends CheckedTextBase {
    @Override
    public final void onClick(CheckedTextView view) {
        onCheck();
    }

    protected abstract void onCheck();
}
