/*
 * Refresh tip for the pull header: a fixed note that the list updates daily around 0:30, and
 * isValid is true when the loader returns no cache. isValid needs rankApi, which exists after the
 * first loadRanks.
 */
package unnamed;

final class RankRefreshTipImpl extends LabeledValue {
    final RankListFragment owner;

    RankRefreshTipImpl(final RankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isValid() {
        return this.owner.rankApi.loadCache() == null;
    }

    @Override
    public final String getLabel() {
        return "新榜单将于每日0点30分左右更新";
    }
}
