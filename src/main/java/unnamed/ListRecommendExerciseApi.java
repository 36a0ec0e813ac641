/*
 * Fetches the exercises recommended for a course and exercise, and parses each list item into an
 * ExerciseTuple.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.exercise.ExerciseTuple;
import com.google.gson.JsonObject;

public class ListRecommendExerciseApi extends ObjectListRequest {
    public ListRecommendExerciseApi(int courseId, long exerciseId) {
        // courseId and exerciseId are sent as two named parameters, which RecommendExerciseParams
        // builds.
        super(BaseApiUrls.getRecommendExercisesUrl(), new RecommendExerciseParams(courseId, exerciseId));
    }

    @Override
    protected final String getApiName() {
        return "ListRecommendExerciseApi";
    }

    @Override
    protected final IJsonable parseItem(JsonObject json) {
        return JsonParser.parseObject(json, ExerciseTuple.class);
    }
}
