package unnamed;

/**
 * Sends the phase as the single "phaseId" request parameter.
 */
public final class PhaseIdParams2 extends RequestParams {

    public PhaseIdParams2(final int phaseId) {
        addParam("phaseId", phaseId);
    }
}
