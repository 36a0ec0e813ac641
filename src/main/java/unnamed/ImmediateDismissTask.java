/*
 * Runnable that dismisses fragments of the given class through the presenter's dismissFragment,
 * which skips cancelled presenters.
 */
package unnamed;

public final class ImmediateDismissTask implements Runnable {

    final ContextPresenter owner;

    final Class fragmentClass;

    public ImmediateDismissTask(ContextPresenter presenter, Class targetClass) {
        owner = presenter;
        fragmentClass = targetClass;
    }

    public final void run() {
        owner.dismissFragment(fragmentClass);
    }
}
