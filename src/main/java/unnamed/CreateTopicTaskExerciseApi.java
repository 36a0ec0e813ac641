/*
 * Creates an exercise for a task by sending the task id to the given user's exercises URL, then
 * reads the reply as JSON and parses it into an ExerciseInfo.
 */
package unnamed;

import com.vallenix.android.s.data.exercise.ExerciseInfo;
import com.google.gson.JsonObject;

public class CreateTopicTaskExerciseApi extends BodyRequest {

	public CreateTopicTaskExerciseApi(final int userId, final int taskId) {
		super(ApiUrls.getUserExercisesUrl(userId), new TaskIdParams(taskId));
	}

	@Override
	protected final Object parseResponse(final ApiResponse response) {
		JsonObject json;
		json = JsonUtils.readJson(response);
		return JsonListParser.parse(json, ExerciseInfo.class);
	}

	@Override
	protected final String getApiName() {
		return "CreateTopicTaskExerciseApi";
	}
}
