/*
 * Whenever the question's scroll view scrolls, this disables ResourceCache and clears the shared
 * ThreadPool. QuestionFragment.onActivityCreated registers it.
 */
package unnamed;

final class ScrollListener implements SolutionScrollListener {
    final QuestionFragment fragment;
    ScrollListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        ResourceCache.setEnabled(false);
        ThreadPool.getInstance().clear();
    }
}
