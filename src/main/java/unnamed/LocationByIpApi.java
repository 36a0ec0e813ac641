/*
 * Looks up a province from an external IP location service, sending a request signature in
 * IpLocationParams. The raw body is kept as it is, and the province is read from the parsed JSON.
 */
package unnamed;

import com.google.gson.JsonObject;

public class LocationByIpApi extends ObjectRequest implements ExternalHostApi {
    
    public LocationByIpApi(String sn) {
        super(ApiUrls.getIpLocationUrl(), new IpLocationParams(sn));
    }
    
    @Override
    protected final String parseBody(String body) {
        return body;
    }
    
    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return parseProvince(jsonObject);
    }
    
    private String parseProvince(JsonObject jsonObject) {
        try {
            // Only status 0 is read; a missing field or wrong shape throws and is logged, and any
            // such case yields null.
            if (jsonObject != null && jsonObject.get("status").getAsInt() == 0) {
                JsonObject addrDetail = jsonObject.getAsJsonObject("content").getAsJsonObject("address_detail");
                String province = addrDetail.get("province").getAsString();
                return province;
            }
        } catch (Exception e) {
            Logger.error(getApiName(), "", e);
        }
        return null;
    }
    
    @Override
    protected final String getApiName() {
        return "GetLocationUsingIpApi";
    }
}
