/*
 * Delayed task that only closes the pull-to-refresh indicator, reaching the fragment through the
 * handler's owner.
 */
package unnamed;

final class RankRefreshRetry implements Runnable {
    final RankRefreshHandler owner;

    RankRefreshRetry(final RankRefreshHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.ptrFrame.refreshComplete();
    }
}
