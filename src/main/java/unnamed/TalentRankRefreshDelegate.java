package unnamed;

/**
 * A talent board's refresh hook, also told when the list may load its avatars.
 */
public interface TalentRankRefreshDelegate extends RankRefreshDelegate {
    void onLoadAvatars();
}
