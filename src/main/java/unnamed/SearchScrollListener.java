/*
 * Drops focus from the search input and hides the keyboard whenever the result list's scroll state
 * changes. onScroll does nothing.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * 滚动监听
 */
final class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchPapersFragment owner;

    SearchScrollListener(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.searchInput.clearFocus();
        KeyboardHelper.hideKeyboard(owner.getActivity(), owner.searchInput);
    }
}
