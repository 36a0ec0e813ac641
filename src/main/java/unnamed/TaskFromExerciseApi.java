/*
 * Asks the user's task URL for the task tied to one exercise in a course, sending the course and
 * exercise ids as params, and parses the reply as a TopicTask.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTask;
import com.google.gson.JsonObject;

public final class TaskFromExerciseApi extends ObjectRequest {
    public TaskFromExerciseApi(int userId, int courseId, long exerciseId) {
        super(BaseApiUrls.getUserTaskUrl(userId), new ExerciseTaskParams(courseId, exerciseId));
    }

    @Override
    protected final String getApiName() {
        return "GetTaskFromExerciseApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, TopicTask.class);
    }
}
