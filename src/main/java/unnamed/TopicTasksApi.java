/*
 * Fetches one page of a topic's tasks, paging by cursorTime and cursorId with a limit of 15, and
 * parses the page into a TopicTaskSegment.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskSegment;
import com.google.gson.JsonObject;

public class TopicTasksApi extends ObjectRequest {
    public TopicTasksApi(int topicId, long cursorTime, int cursorId) {
        super(BaseApiUrls.getTopicTasksUrl(topicId), new TopicTaskCursorParams(cursorTime, cursorId));
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTasksApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, TopicTaskSegment.class);
    }
}
