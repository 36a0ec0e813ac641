/*
 * Builds phase parameters with a phaseId taken either from the caller or from
 * UserLogic.getPhaseId2.
 */
package unnamed;

public class DefaultPhaseParams extends PhaseParams
{
    public DefaultPhaseParams() {
        super();
        UserLogic.getInstance();
        this.addParam("phaseId", UserLogic.getPhaseId2());
    }

    public DefaultPhaseParams(int phaseId) {
        super();
        this.addParam("phaseId", phaseId);
    }
}
