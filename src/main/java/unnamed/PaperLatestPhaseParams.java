/*
 * Carries the phase id for the latest papers request.
 */
package unnamed;

public final class PaperLatestPhaseParams extends RequestParams {

	public PaperLatestPhaseParams(final int phaseId) {
		addParam("phaseId", phaseId);
	}
}
