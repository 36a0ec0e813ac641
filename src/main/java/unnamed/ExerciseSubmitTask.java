/*
 * Posts a trimmed copy of the exercise to the exercise URL followed by "/submit" and parses the
 * reply as an ExerciseReport. The exercise it was given and the refresh flag stay on the task for
 * whoever handles the callback.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.data.question.UserAnswer;

/**
 * Submits an exercise with its answers; the server answers with the exercise's report.
 */
public class ExerciseSubmitTask extends JsonBodyRequest<Exercise, Object> implements ExerciseApi {
    public final Exercise exercise;
    public final boolean needsRefresh;
    private final int courseId;

    public ExerciseSubmitTask(int courseId, Exercise exercise, UserAnswer[] answers, int version, boolean needsRefresh,
                              SubmitExerciseCallback callback) {
        // The body is built before the fields are set, because it has to be passed to super.
        super(ExerciseUrls.getExerciseUrl(courseId, exercise.getId()) + "/submit", buildBody(exercise, answers, version), callback);
        this.courseId = courseId;
        this.exercise = exercise;
        this.needsRefresh = needsRefresh;
    }

    /**
     * Copies only the id, the given version, the current user id and the answers into a new
     * Exercise. A user id of 0 is sent when no one is logged in. Answers are keyed by their
     * question index, so when two answers share an index the later one replaces the earlier.
     */
    private static Exercise buildBody(Exercise source, UserAnswer[] answers, int version) {
        Exercise body = new Exercise();
        body.setId(source.getId());
        body.setVersion(version);
        body.setUserId(UserLogic.getInstance().getUserIdOrZero());
        for (UserAnswer answer : answers) {
            body.getUserAnswers().put(answer.getQuestionIndex(), answer);
        }
        return body;
    }

    @Override
    public int getPhaseId() {
        // The course id stands in for the phase that ExerciseApi asks for.
        return courseId;
    }

    @Override
    public int getQuestionId() {
        return 0;
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        return JsonParser.fromJson(JsonUtils.getObject(response), ExerciseReport.class);
    }

    @Override
    protected String getApiName() {
        return "ExerciseSubmitTask";
    }
}
