/*
 * Holds courseId and exerciseId as the two parameters of the recommended-exercise request.
 */
package unnamed;

public final class RecommendExerciseParams extends AbstractCallback {
    public RecommendExerciseParams(int courseId, long exerciseId) {
        addParam("courseId", courseId);
        addParam("exerciseId", exerciseId);
    }
}
