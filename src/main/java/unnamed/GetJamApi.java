/*
 * Fetches one jam by id, with the URL built from that id and no request parameters, and parses the
 * response object as a Jam.
 */
package unnamed;

import com.vallenix.android.s.jam.data.Jam;
import com.google.gson.JsonObject;

public class GetJamApi extends ObjectRequest {
    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, Jam.class);
    }

    public GetJamApi(int jamId) {
        super(BaseApiUrls.getJamUrl(jamId), null);
    }

    @Override
    protected final String getApiName() {
        return "GetJamApi";
    }
}
