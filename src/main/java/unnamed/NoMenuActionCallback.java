/*
 * Action-mode callback for a NoMenuEditText that refuses every action mode. onCreateActionMode
 * returns false, which Android treats as cancelling the mode, so no selection menu appears.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.vallenix.android.s.ui.NoMenuEditText;

@SuppressLint(value = {"NewApi"})
public final class NoMenuActionCallback implements ActionMode.Callback {
    final NoMenuEditText editText;

    private NoMenuActionCallback(NoMenuEditText text) {
        this.editText = text;
    }

    public NoMenuActionCallback(NoMenuEditText text, byte marker) {
        // The marker byte is ignored; it only selects this public constructor.
        this(text);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

}
