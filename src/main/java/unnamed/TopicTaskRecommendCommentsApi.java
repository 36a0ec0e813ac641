package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;
import com.google.gson.JsonObject;

/**
 * Fetches recommended comments as a single TopicTaskCommentSegment. Unlike TopicTaskCommentsApi,
 * it sends no cursor or limit.
 */
public class TopicTaskRecommendCommentsApi extends ObjectRequest {
    public TopicTaskRecommendCommentsApi(String paramString, int paramInt) {
        super(ApiUrls2.getRecommendCommentsUrl(paramString, paramInt), null);
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTaskRecommendCommentsApi";
    }

    @Override
    protected final Object parseResult(JsonObject paramJsonObject) {
        return JsonParser.fromJson(paramJsonObject, TopicTaskCommentSegment.class);
    }
}
