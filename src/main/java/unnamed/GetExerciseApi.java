/*
 * Fetches one exercise of a course from the exercise URL built from both ids, with the default
 * callback, and turns the response's JSON object into an Exercise, returned as a plain Object.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.Exercise;

/**
 * Fetches one exercise of a course with all its answers.
 */
public class GetExerciseApi extends BaseGetRequest<NoopCallback, Object> {

    public GetExerciseApi(int courseId, long exerciseId) {
        super(ExerciseUrls.getExerciseUrl(courseId, exerciseId), DefaultCallbackHolder.defaultCallback);
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        // JsonUtils pulls the JSON object out of the raw response before JsonParser maps it onto
        // Exercise.
        return JsonParser.fromJson(JsonUtils.getObject(response), Exercise.class);
    }

    @Override
    protected String getApiName() {
        return "GetExerciseApi";
    }
}
