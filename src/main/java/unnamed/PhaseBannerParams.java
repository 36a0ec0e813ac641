/*
 * Sends the phase id as the only param of the banner list request.
 */
package unnamed;

public final class PhaseBannerParams extends RequestParams {
    public PhaseBannerParams(int phaseId) {
        addParam("phaseId", phaseId);
    }
}
