/*
 * Called when a leaderboard header's status line is tapped, to refresh.
 */
package unnamed;

public interface RankRefreshDelegate {
    void onRefresh();
}
