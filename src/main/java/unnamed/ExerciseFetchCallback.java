/*
 * Request with no form body to the homework's exercise path under the Gandalf base URL; the
 * response's JSON object is parsed into an ExerciseWithStringId.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.ExerciseWithStringId;

/**
 * Gets the exercise of one homework, creating it on the first start.
 */
public class ExerciseFetchCallback extends BodyRequest<RequestForm, ExerciseWithStringId> {

    public ExerciseFetchCallback(int homeworkId) {
        super(BaseApiUrls.getGandalfBase() + "/students/homeworks/" + homeworkId + "/exercise", null);
    }

    @Override
    protected final ExerciseWithStringId parseResponse(ApiResponse response) {
        return JsonParser.parse(JsonUtils.getObject(response), ExerciseWithStringId.class);
    }

    @Override
    protected final String getApiName() {
        // The name this request reports, which differs from its class name.
        return "GetHomeworkExerciseApi";
    }
}
