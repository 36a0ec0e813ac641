/*
 * Fetches a topic's leaderboard and caches it in the one leaderBoard field of SharedDataCache.
 * That field has no topic key, so loadCache returns the last board saved by any
 * TopicLeaderBoardApi, whatever topic this one was built for.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicLeaderBoard;
import com.google.gson.JsonObject;

public class TopicLeaderBoardApi extends ObjectRequest implements CacheableApi {
    public TopicLeaderBoardApi(int topicId) {
        super(BaseApiUrls.getTopicLeaderboardUrl(topicId), null);
    }

    @Override
    public final void saveCache(Object result) {
        SharedDataCache.getInstance().leaderBoard = (TopicLeaderBoard) result;
    }

    @Override
    public Object loadCache() {
        return getLeaderBoard();
    }

    @Override
    protected final String getApiName() {
        return "GetTopicLeaderBoardApi";
    }

    public TopicLeaderBoard getLeaderBoard() {
        return SharedDataCache.getInstance().leaderBoard;
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, TopicLeaderBoard.class);
    }
}
