/*
 * Carries the phase id for the quiz list request.
 */
package unnamed;

public final class ListQuizParams extends RequestParams {

    public ListQuizParams(final int phaseId) {
        addParam("phaseId", phaseId);
    }
}
