/*
 * Closes the soft keyboard when the search or enter key is released in the input. Only that key-up
 * event is consumed; every other event returns false, so the input still handles it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * 键盘事件监听
 */
final class SearchKeyListener implements View.OnKeyListener {
    final SearchPapersFragment owner;

    SearchKeyListener(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean done = false;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                owner.searchInput.clearFocus();
                KeyboardHelper.hideKeyboard(owner.getActivity(), owner.searchInput);
                done = true;
            }
        }
        return done;
    }
}
