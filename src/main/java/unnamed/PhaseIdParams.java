/*
 * Builds request parameters that hold only the given phaseId.
 */
package unnamed;

public final class PhaseIdParams extends AbstractCallback
{
    public PhaseIdParams(int phaseId) {
        super();
        this.addParam("phaseId", phaseId);
    }
}
