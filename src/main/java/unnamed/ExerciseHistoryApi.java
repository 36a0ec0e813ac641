package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.exercise.ExerciseInfo;

/**
 * One page (15) of the user's exercises over all subjects, older than the given update time
 * (0 for the newest page).
 */
public class ExerciseHistoryApi extends ObjectListRequest {

    public ExerciseHistoryApi(final long beforeTime) {
        super(ApiUrls2.getUserExercisesUrl(UserLogic.getInstance().getUserIdOrZero()), new RequestParams() {
            {
                addParam("cursor", beforeTime);
                addParam("limit", 15);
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
