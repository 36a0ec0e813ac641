/*
 * Pull-to-refresh handler for the rank list.
 */
package unnamed;

import android.view.View;

final class RankRefreshHandler implements RefreshHandler {
    final RankListFragment owner;

    RankRefreshHandler(final RankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefreshBegin() {
        // Clears the flag first, and loadRanks(true) sets it again, so it stays false only on the
        // delayed path.
        if (this.owner.rankApi != null) {
            this.owner.rankApi.cacheDisabled = false;
        }
        // A real load runs only when no cached ranks exist; otherwise the indicator closes after
        // 150 ms with no load.
        if (this.owner.refreshTip.isValid()) {
            this.owner.loadRanks(true);
        } else {
            this.owner.ptrFrame.postDelayed(new RankRefreshRetry(this), 150);
        }
    }

    @Override
    public final boolean canDoRefresh(final View content) {
        return ContentScrollHandler.canScrollUp(content);
    }
}
