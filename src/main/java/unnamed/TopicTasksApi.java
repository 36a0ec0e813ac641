package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskSegment;
import com.google.gson.JsonObject;

/**
 * Fetches one page of tasks. The first int picks the URL; the long and second int form the cursor.
 */
public class TopicTasksApi extends ObjectRequest {
    public TopicTasksApi(int paramInt1, long paramLong, int paramInt2) {
        super(ApiUrls2.getTopicTasksUrl(paramInt1), new TopicTaskCursorParams(paramLong, paramInt2));
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTasksApi";
    }

    @Override
    protected final Object parseResult(JsonObject paramJsonObject) {
        return JsonParser.fromJson(paramJsonObject, TopicTaskSegment.class);
    }
}
