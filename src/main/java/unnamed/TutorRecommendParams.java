package unnamed;

public final class TutorRecommendParams extends AbstractCallback {

    public TutorRecommendParams(int phaseId, int courseId, long latestEpisodeId) {
        addParam("phaseId", phaseId);
        addParam("courseId", courseId);
        // latestEpisodeId is sent under the parameter name "exerciseId".
        addParam("exerciseId", latestEpisodeId);
    }
}
