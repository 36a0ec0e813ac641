/*
 * Sends the question ids and reads back the ids of those outside the chosen syllabus, as a list of
 * integers.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of the given questions lie outside the syllabus the user chose for the course.
 */
public class OutOfRangeQuestionsApi extends BaseGetRequest<ListIdsParam, Object> {

    public OutOfRangeQuestionsApi(int courseId, List<Integer> questionIds) {
        // The course picks the keypoint base URL, and the ids travel as the request's parameter.
        super(KeypointUrls.getKeypointBase(courseId) + "/questions/out-of-range", new ListIdsParam(questionIds));
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        // The body must be a JSON array of numbers; an empty array gives an empty list.
        JsonArray array = JsonParser.parseArray(JsonUtils.readString(response));
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonElement element : array) {
            ids.add(element.getAsInt());
        }
        return ids;
    }

    @Override
    protected String getApiName() {
        return "OutOfRangeQuestionsApi";
    }
}
