package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * For one phase, how many optional keypoints each sprint course has, by course id.
 */
public class GetSprintCourseListRequest extends ObjectRequest {

    public GetSprintCourseListRequest(int phaseId) {
        super(BaseApiUrls.getOptionalKeypointCountsUrl(phaseId), null);
    }

    @Override
    public final Object parseResult(JsonObject jsonObject) {
        Map<Integer, Integer> counts = JsonParser.parseMap(jsonObject, new TypeToken<Map<Integer, Integer>>() {
        });
        return counts;
    }

    @Override
    protected final String getApiName() {
        return "OptionalKeypointCountsApi";
    }
}
