/*
 * Sends the phase id as the only param of the splash list request.
 */
package unnamed;

public final class PhaseSplashParams extends RequestParams {
    public PhaseSplashParams(int phaseId) {
        addParam("phaseId", phaseId);
    }
}
