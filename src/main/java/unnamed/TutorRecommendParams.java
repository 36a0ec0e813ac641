/*
 * Holds the phase, course and exercise ids sent as parameters of the tutor course recommendation
 * request.
 */
package unnamed;

public final class TutorRecommendParams extends AbstractCallback {

    public TutorRecommendParams(int phaseId, int courseId, long exerciseId) {
        addParam("phaseId", phaseId);
        addParam("courseId", courseId);
        addParam("exerciseId", exerciseId);
    }
}
