/*
 * Scrolls the fragment's scroll view so that the composition panel's top edge is at the top.
 * CompositionCallback posts it to the scroll view rather than running it directly.
 */
package unnamed;

final class ScrollRunnable implements Runnable {
    final CompositionCallback callback;
    ScrollRunnable(CompositionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.scrollView.scrollTo(0, callback.fragment.compositionView.getTop());
    }
}
