/*
 * Fetches the hot comments of a topic task by topic group and rank id, with no extra parameters,
 * and parses each item into a TopicTaskComment.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.TopicTaskComment;
import com.google.gson.JsonObject;

public final class TopicTaskHotCommentListApi extends ObjectListRequest {
    public TopicTaskHotCommentListApi(String topicGroup, int rankId) {
        super(BaseApiUrls.getHotCommentsUrl(topicGroup, rankId), null);
    }

    @Override
    protected final String getApiName() {
        // The reported API name differs from the class name.
        return "ListTopicTaskHotCommentApi";
    }

    @Override
    protected final IJsonable parseItem(JsonObject json) {
        return JsonParser.parseObject(json, TopicTaskComment.class);
    }
}
