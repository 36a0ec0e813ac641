package unnamed;

/**
 * Request params that carry only phaseId.
 */
public final class PhaseParams2 extends RequestParams {
    public PhaseParams2(int phaseId) {
        addParam("phaseId", phaseId);
    }
}
