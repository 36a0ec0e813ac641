/*
 * Lists a user's topics for one phase: the user id picks the URL, the phase is sent as the phaseId
 * param, and each item is parsed into a Topic.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.Topic;
import com.google.gson.JsonObject;

public class TopicListApi extends ObjectListRequest {
    public TopicListApi(int userId, int phaseId) {
        super(BaseApiUrls.getUserTopicsUrl(userId), new PhaseTopicParams(phaseId));
    }

    @Override
    protected final String getApiName() {
        return "ListTopicApi";
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Topic.class);
    }
}
