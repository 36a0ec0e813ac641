/*
 * Fetches one course's optional keypoints for the user: the URL is the course's keypoint base plus
 * a fixed suffix, and the JSON reply is parsed into a UserOptionalKeypoint.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.s.data.misc.UserOptionalKeypoint;

/**
 * One course's optional keypoints and the user's choice among them.
 */
public class UserOptionalKeypointRequest extends ObjectRequest {

    public UserOptionalKeypointRequest(int courseId) {
        // The course id goes into both the URL path and the request's params.
        super(KeypointUrls.getKeypointBase(courseId) + "/users/optional_keypoints",
                new CourseIdParams(courseId));
    }

    @Override
    public final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, UserOptionalKeypoint.class);
    }

    @Override
    protected final String getApiName() {
        return "UserOptionalKeypointApi";
    }
}
