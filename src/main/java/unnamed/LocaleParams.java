/*
 * Latitude and longitude with no result limit, used by the locations request.
 */
package unnamed;

public final class LocaleParams extends RequestParams {

	public LocaleParams(final double lat, final double lng) {
		addParam("lat", lat);
		addParam("lng", lng);
	}
}
