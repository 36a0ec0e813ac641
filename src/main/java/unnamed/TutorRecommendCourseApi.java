/*
 * Requests a recommended tutor course for a user and maps the JSON result to a TutorCourse.
 */
package unnamed;

import com.vallenix.android.s.data.tutor.TutorCourse;
import com.google.gson.JsonObject;

public class TutorRecommendCourseApi
        extends ObjectRequest
        implements TutorApiMarker {

    /**
     * The result arrives as a JsonObject, so this method only maps it onto TutorCourse.
     */
    @Override
    protected final Object parseResult(JsonObject json) {
        return JsonParser.fromJsonObject(json, TutorCourse.class);
    }

    public TutorRecommendCourseApi(int userId, int phaseId, int courseId,
            long exerciseId) {
        // userId goes into the URL. Phase, course and exercise are sent as request parameters.
        super(BaseApiUrls.getTutorRecommendCourseUrl(userId),
                new TutorRecommendParams(phaseId, courseId, exerciseId));
    }

    @Override
    protected final String getApiName() {
        return "GetTutorRecommendCourseApi";
    }

}
