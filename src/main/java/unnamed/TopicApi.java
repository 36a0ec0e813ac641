/*
 * Fetches one topic by id from its topic URL, with no params, and parses the reply into a Topic.
 */
package unnamed;

import com.vallenix.android.s.data.practice.Topic;
import com.google.gson.JsonObject;

public class TopicApi extends ObjectRequest {
    public TopicApi(int topicId) {
        super(BaseApiUrls.getTopicUrl(topicId), null);
    }

    @Override
    protected final String getApiName() {
        return "GetTopicApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Topic.class);
    }
}
