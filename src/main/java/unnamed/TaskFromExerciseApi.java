package unnamed;

import com.vallenix.android.s.data.practice.TopicTask;
import com.google.gson.JsonObject;

/**
 * Fetches the TopicTask for an exercise. The first int picks the user task URL; the other two
 * values become query parameters.
 */
public final class TaskFromExerciseApi extends ObjectRequest {
    public TaskFromExerciseApi(int paramInt1, int paramInt2, long paramLong) {
        super(ApiUrls2.getUserTaskUrl(paramInt1), new ExerciseTaskParams(paramInt2, paramLong));
    }

    @Override
    protected final String getApiName() {
        return "GetTaskFromExerciseApi";
    }

    @Override
    protected final Object parseResult(JsonObject paramJsonObject) {
        return JsonParser.fromJson(paramJsonObject, TopicTask.class);
    }
}
