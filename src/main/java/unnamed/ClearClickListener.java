/*
 * Empties the search input and returns the fragment to its hint state when the delete button is
 * tapped.
 */
package unnamed;

import android.view.View;

/**
 * 清除按钮点击处理
 */
final class ClearClickListener implements View.OnClickListener {
    final SearchPapersFragment owner;

    ClearClickListener(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.searchInput.setText("");
        owner.showSearchHint();
    }
}
