/*
 * Builds the reverse-geocoding query: location as "latitude,longitude", the ak parameter, JSON
 * output and the given sn value.
 */
package unnamed;

public final class GeoDecodingParams extends RequestParams {
    private static String LOCATION_PARAM = "location";
    private static String AK_PARAM = "ak";
    private static String OUTPUT_PARAM = "output";
    private static String SN_PARAM = "sn";

    public GeoDecodingParams(double latitude, double longitude, String sn) {
        // Latitude comes first, for example 39.9,116.4.
        addParam(LOCATION_PARAM, String.valueOf(latitude) + "," + longitude);
        addParam(AK_PARAM, "YOUR_MAP_API_KEY");
        addParam(OUTPUT_PARAM, "json");
        addParam(SN_PARAM, sn);
    }
}
