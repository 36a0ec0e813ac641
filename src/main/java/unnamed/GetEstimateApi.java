/*
 * Fetches the current user's estimates with no extra parameters and parses the JSON with
 * JsonListParser against Estimate.
 */
package unnamed;

import com.vallenix.android.s.estimate.data.Estimate;
import com.google.gson.JsonObject;

public class GetEstimateApi extends JsonObjectApi {
    public GetEstimateApi() {
        // Uses id 0 when no user id is available, as getUserIdOrZero returns.
        super(ApiUrls.getEstimateUrl(UserLogic.getInstance().getUserIdOrZero()), null);
    }

    @Override
    protected final String getApiName() {
        return "GetEstimateApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonListParser.parse(jsonObject, Estimate.class);
    }
}
