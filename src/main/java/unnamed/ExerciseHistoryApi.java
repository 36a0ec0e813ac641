package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.exercise.ExerciseInfo;

/**
 * One page (15) of the user's exercises, older than the given update time (0 for the newest page):
 * GET {mission}/users/{userId}/exercises?cursor=&limit=15, plus subjectId when one subject is asked
 * for.
 */
public class ExerciseHistoryApi extends ObjectListRequest {

    /** Every subject. */
    public ExerciseHistoryApi(final long beforeTime) {
        this(beforeTime, -1);
    }

    /** A negative subject id asks for every subject. */
    public ExerciseHistoryApi(final long beforeTime, final int subjectId) {
        super(ApiUrls2.getUserExercisesUrl(UserLogic.getInstance().getUserIdOrZero()), new RequestParams() {
            {
                addParam("cursor", beforeTime);
                addParam("limit", 15);
                if (subjectId >= 0) {
                    addParam("subjectId", subjectId);
                }
            }
        });
    }

    @Override
    public final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, ExerciseInfo.class);
    }

    @Override
    protected final String getApiName() {
        return "ListExerciseHistoryApi";
    }
}
