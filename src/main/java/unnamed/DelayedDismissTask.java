/*
 * Runnable posted by dismissDialog that later dismisses fragments of the given class through the
 * presenter's cancel-checking dismissFragment.
 */
package unnamed;

final class DelayedDismissTask implements Runnable {

    final ContextPresenter owner;

    final Class fragmentClass;

    DelayedDismissTask(ContextPresenter presenter, Class targetClass) {
        owner = presenter;
        fragmentClass = targetClass;
    }

    public final void run() {
        owner.dismissFragment(fragmentClass);
    }
}
