/*
 * Fetches the recommended comments for the item named by type and id, with no paging params, into
 * the same TopicTaskCommentSegment type that TopicTaskCommentsApi returns.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;
import com.google.gson.JsonObject;

public class TopicTaskRecommendCommentsApi extends ObjectRequest {
    public TopicTaskRecommendCommentsApi(String type, int id) {
        super(BaseApiUrls.getRecommendCommentsUrl(type, id), null);
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTaskRecommendCommentsApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, TopicTaskCommentSegment.class);
    }
}
