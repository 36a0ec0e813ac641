/*
 * Latitude and longitude plus a fixed limit of 15, used for nearest-school lookups.
 */
package unnamed;

public final class LocationParams extends RequestParams {

	public LocationParams(final double lat, final double lng) {
		addParam("lat", lat);
		addParam("lng", lng);
		addParam("limit", 15);
	}
}
