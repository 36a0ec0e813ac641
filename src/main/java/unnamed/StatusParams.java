/*
 * Carries the new status value for a user subject update.
 */
package unnamed;

public final class StatusParams extends RequestParams {

	public StatusParams(final int status) {
		addParam("status", status);
	}
}
