/*
 * Connects the header's refresh callback to the fragment's refreshFromNetwork, which logs a click
 * and reloads with cacheDisabled set.
 */
package unnamed;

final class RankRefreshDelegateImpl implements RankRefreshDelegate {
    final RankListFragment owner;

    RankRefreshDelegateImpl(final RankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.refreshFromNetwork();
    }
}
