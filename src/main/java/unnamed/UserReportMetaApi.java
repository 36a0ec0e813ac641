/*
 * Fetches the meta data of a user's course report from the report URL with "/meta" appended, sends
 * no params, and parses the reply into UserReportMeta; unlike UserReportApi it caches nothing.
 */
package unnamed;

import com.vallenix.android.s.data.practice.UserReportMeta;
import com.google.gson.JsonObject;

public class UserReportMetaApi extends ObjectRequest {
    public UserReportMetaApi(int courseId, int userId) {
        super(KeypointUrls.getKeypointReportUrl(courseId, userId) + "/meta", null);
    }

    @Override
    protected final String getApiName() {
        return "GetUserReportMetaApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, UserReportMeta.class);
    }
}
