/*
 * Fetches one keypoint's question ids. The URL joins the course's keypoint base path with the
 * keypoint id, and parseResponse reads the answer as a JSON array of ints.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the questions filed under one keypoint of a course, in order.
 */
public class KeypointQuestionIdsRequest extends BaseGetRequest<NoopCallback, List<Integer>> {

    public KeypointQuestionIdsRequest(int courseId, int keypointId) {
        super(KeypointUrls.getKeypointBase(courseId) + "/keypoints/" + keypointId + "/question-ids",
                DefaultCallbackHolder.defaultCallback);
    }

    @Override
    protected List<Integer> parseResponse(ApiResponse response) {
        // A body that is not a JSON array fails with DecodeResponseException.
        JsonArray array = JsonUtils.getArray(response);
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonElement element : array) {
            // Each element must be a number or a numeric string. Anything else, such as an object,
            // makes getAsInt throw.
            ids.add(element.getAsInt());
        }
        return ids;
    }

    @Override
    protected String getApiName() {
        return "KeypointQuestionIdsRequest";
    }
}
