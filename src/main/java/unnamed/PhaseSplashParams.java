package unnamed;

public final class PhaseSplashParams extends RequestParams {
    /**
     * The phase id is the only query parameter.
     */
    public PhaseSplashParams(int paramInt) {
        addParam("phaseId", paramInt);
    }
}
