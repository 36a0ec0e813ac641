/*
 * Carries the course id and the exercise id, a long, as request params.
 */
package unnamed;

public final class ExerciseTaskParams extends RequestParams {
    public ExerciseTaskParams(int courseId, long exerciseId) {
        addParam("courseId", courseId);
        addParam("exerciseId", exerciseId);
    }
}
