package unnamed;

import com.vallenix.android.s.data.tutor.TutorCourse;
import com.google.gson.JsonObject;

public class TutorRecommendCourseApi
        extends ObjectRequest
        implements TutorApiMarker {

    @Override
    protected final Object parseResult(JsonObject json) {
        return JsonParser.fromJsonObject(json, TutorCourse.class);
    }

    public TutorRecommendCourseApi(int sheetId, int phaseId, int courseId,
            long latestEpisodeId) {
        // sheetId goes into the URL. Phase, course and episode are sent as request parameters.
        super(BaseApiUrls.getTutorRecommendCourseUrl(sheetId),
                new TutorRecommendParams(phaseId, courseId, latestEpisodeId));
    }

    @Override
    protected final String getApiName() {
        // This name differs from the class name.
        return "GetTutorRecommendCourseApi";
    }

}
