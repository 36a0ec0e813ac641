/*
 * Carries the new sprint value for a user subject update.
 */
package unnamed;

public final class SprintParams extends RequestParams {

	public SprintParams(final int sprint) {
		addParam("sprint", sprint);
	}
}
