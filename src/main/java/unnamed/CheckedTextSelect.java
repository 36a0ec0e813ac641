package unnamed;

import android.widget.CheckedTextView;

public abstract class CheckedTextSelect extends CheckedTextBase {
    @Override
    public final void onItemChecked(CheckedTextView view) {
        onCheck();
    }

    protected abstract void onCheck();
}
