/*
 * Runnable posted by dismissDialog2 that later dismisses child fragments of the given class
 * through the view presenter.
 */
package unnamed;

final class ViewDismissTask implements Runnable {

    final ViewPresenter owner;

    final Class fragmentClass;

    ViewDismissTask(ViewPresenter presenter, Class targetClass) {
        owner = presenter;
        fragmentClass = targetClass;
    }

    public final void run() {
        owner.dismissFragment2(fragmentClass);
    }
}
