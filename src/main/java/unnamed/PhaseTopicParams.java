/*
 * Sends the phase id as the only param of the user topic list request.
 */
package unnamed;

public final class PhaseTopicParams extends RequestParams {
    public PhaseTopicParams(int phaseId) {
        addParam("phaseId", phaseId);
    }
}
