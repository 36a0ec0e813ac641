package unnamed;

import java.util.List;

/**
 * What the topic header asks of its screen: subscribe, open the leaderboard, and the avatar ids
 * of the top users.
 */
public interface TopicHeaderDelegate {

    void onSubscribe();

    void onViewLeaderBoard();

    List<String> getAvatarIds();
}
