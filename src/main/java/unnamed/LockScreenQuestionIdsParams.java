/*
 * Request parameters that hold only the given phase id, sent under the name "phaseId".
 */
package unnamed;

public final class LockScreenQuestionIdsParams extends RequestParams {
    public LockScreenQuestionIdsParams(int phaseId) {
        addParam("phaseId", phaseId);
    }
}
