/*
 * Sends a PUT that sets the status of one user subject in a phase and ignores the reply; unlike
 * the sprint request, it leaves every local cache as it was.
 */
package unnamed;

public final class ChangeUserSubjectStatusApi extends BasePutRequest {

	public ChangeUserSubjectStatusApi(final int phaseId, final int ucatId,
			final int status) {
		super(ApiUrls.getPhaseSubjectUrl(phaseId, ucatId), new StatusParams(status));
	}

	@Override
	protected final Object parseResponse(final ApiResponse apiResponse) {
		return null;
	}

	@Override
	protected final String getApiName() {
		return "ChangeUserSubjectStatusApi";
	}
}
