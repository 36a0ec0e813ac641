/*
 * Carries the search text for school suggestions.
 */
package unnamed;

public final class SchoolQueryParams extends RequestParams {

	public SchoolQueryParams(final String query) {
		addParam("query", query);
	}
}
