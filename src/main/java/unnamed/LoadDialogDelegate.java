/*
 * Callbacks a host supplies to show and hide its own loading indicator in place of the page view's
 * spinner.
 */
package unnamed;

public interface LoadDialogDelegate {
    void showLoading();
    void hideLoading();
}
