/*
 * Asks for the schools nearest to a latitude and longitude within a phase, sending the fixed limit
 * of 15 from LocationParams, and parses the reply as GpsSchools.
 */
package unnamed;

import com.vallenix.android.s.data.misc.GpsSchools;
import com.google.gson.JsonObject;

public class GpsSchoolsApi extends JsonObjectApi {

    public GpsSchoolsApi(final int phaseId, final double lat, final double lng) {
        super(BaseApiUrls.getNearestSchoolUrl(phaseId), new LocationParams(lat, lng));
    }

    @Override
    protected final Object parseResult(JsonObject result) {
        return JsonListParser.parse(result, GpsSchools.class);
    }

    @Override
    protected final String getApiName() {
        return GpsSchoolsApi.class.getSimpleName();
    }
}
