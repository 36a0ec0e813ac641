/*
 * Makes the search input focusable in touch and non-touch modes, gives it focus, then opens the
 * soft keyboard on it.
 */
package unnamed;

public final class SearchFocusRunnable implements Runnable {
    final SearchPapersFragment owner;
    public SearchFocusRunnable(SearchPapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.searchInput.setFocusable(true);
        owner.searchInput.setFocusableInTouchMode(true);
        owner.searchInput.requestFocus();
        KeyboardHelper.showKeyboard(owner.getActivity(), owner.searchInput);
    }
}
