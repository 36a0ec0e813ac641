/*
 * Asks the server, for one phase, how many optional keypoints each course has, and turns each
 * count into a yes or no per course id.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * For one phase, whether each course has optional keypoints to choose from, read from the
 * server's per-course counts.
 */
public class OptionalKeypointStatusApi extends ObjectRequest<RequestForm, Map<Integer, Boolean>> {

    public OptionalKeypointStatusApi(int phaseId) {
        // No request form is sent; the phase goes in the URL.
        super(BaseApiUrls.getOptionalKeypointCountsUrl(phaseId), null);
    }

    @Override
    public final Map<Integer, Boolean> parseResult(JsonObject jsonObject) {
        // A null parse result yields an empty map.
        Map<Integer, Integer> counts = JsonParser.parseMap(jsonObject, new TypeToken<Map<Integer, Integer>>() {
        });
        Map<Integer, Boolean> statuses = new HashMap<Integer, Boolean>();
        if (counts != null) {
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                // Example: counts {3: 2, 5: 0} become {3: true, 5: false}; a null count is false.
                statuses.put(entry.getKey(), entry.getValue() != null && entry.getValue() > 0);
            }
        }
        return statuses;
    }

    @Override
    protected final String getApiName() {
        return "OptionalKeypointStatusApi";
    }
}
