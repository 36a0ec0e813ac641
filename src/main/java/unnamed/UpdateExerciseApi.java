/*
 * Sends a user's answers for one exercise to the jam's incremental update URL and parses the reply
 * as an IncrUpdateResult. The body is a new Exercise that carries only the source's id and status,
 * the given version, the current user id, and the answers keyed by question index. A 410 status
 * calls the subclass's onExerciseExpired.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.api.question.IncrUpdateExerciseApi;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.google.gson.JsonObject;

public abstract class UpdateExerciseApi
        extends JsonObjectBodyRequest {
    private final Exercise exercise;
    public final UserAnswer[] userAnswers;

    @Override
    protected final IJsonable parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, IncrUpdateExerciseApi.IncrUpdateResult.class);
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException httpStatusException) {
        if (httpStatusException.getStatusCode() == 410) {
            onExerciseExpired();
        }
        // Returns true for every HTTP status, not only 410.
        return true;
    }


    @Override
    protected final String getApiName() {
        return "UpdateJamExerciseApi";
    }

    private static Exercise buildExercise(Exercise source, UserAnswer[] answers, int version) {
        Exercise exercise = new Exercise();
        exercise.setId(source.getId());
        exercise.setVersion(version);
        // Answers that share a question index overwrite each other, so the last one wins.
        for (UserAnswer answer : answers) {
            exercise.getUserAnswers().put(answer.getQuestionIndex(), answer);
        }
        exercise.setUserId(UserLogic.getInstance().getUserIdOrZero());
        exercise.setStatus(source.getStatus());
        return exercise;
    }

    public abstract void onExerciseExpired();

    public UpdateExerciseApi(int jamId, Exercise exercise, UserAnswer[] userAnswers, int version) {
        super(BaseApiUrls.getJamExerciseIncrUrl(jamId, exercise.getId()), buildExercise(exercise, userAnswers, version));
        this.exercise = exercise;
        this.userAnswers = userAnswers;
    }
}
