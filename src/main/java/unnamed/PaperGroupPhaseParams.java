/*
 * Carries the phase id for the paper group list request.
 */
package unnamed;

public final class PaperGroupPhaseParams extends RequestParams {

	public PaperGroupPhaseParams(final int phaseId) {
		addParam("phaseId", phaseId);
	}
}
