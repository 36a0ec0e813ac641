/*
 * Calls an external reverse-geocoding service for a latitude and longitude and returns only the
 * province name as a String. It returns null when the response status is non-zero, a field is
 * missing or parsing throws.
 */
package unnamed;

import com.google.gson.JsonObject;

public class GeoDecodingApi extends JsonObjectApi implements ExternalApi {
    public GeoDecodingApi(double latitude, double longitude, String sn) {
        super(ApiUrls.getGeocoderUrl(), new GeoDecodingParams(latitude, longitude, sn));
    }

    @Override
    protected final String getApiName() {
        return "GeoDecodingApi";
    }

    // The third-party URL is used unchanged
    @Override
    protected final String buildUrl(String originalUrl) {
        return originalUrl;
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return parseProvince(jsonObject);
    }

    private String parseProvince(JsonObject jsonObject) {
        try {
            // A status of 0 marks success, and the province is read from
            // result.addressComponent.province.
            if (jsonObject != null && jsonObject.get("status").getAsInt() == 0) {
                return jsonObject.getAsJsonObject("result").getAsJsonObject("addressComponent").get("province").getAsString();
            }
        } catch (Exception e) {
            Logger.error(getApiName(), "", e);
        }
        return null;
    }
}
