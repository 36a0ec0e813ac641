/*
 * Fetches one task by id from its task URL, with no params, and parses the reply into a TopicTask,
 * the same type TaskFromExerciseApi returns.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTask;
import com.google.gson.JsonObject;

public class TopicTaskApi extends ObjectRequest {
    public TopicTaskApi(int taskId) {
        super(BaseApiUrls.getTaskUrl(taskId), null);
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTaskApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, TopicTask.class);
    }
}
