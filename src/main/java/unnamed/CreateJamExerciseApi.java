/*
 * Builds the request that creates an exercise under a jam. The jam id picks the URL, the default
 * callback handles the outcome, and the response object is parsed into an Exercise.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.google.gson.JsonObject;

public class CreateJamExerciseApi extends ObjectBodyRequest {
    @Override
    protected final IJsonable parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, Exercise.class);
    }

    public CreateJamExerciseApi(int jamId) {
        super(BaseApiUrls.getJamExercisesUrl(jamId), DefaultCallbackHolder.defaultCallback);
    }

    @Override
    protected final String getApiName() {
        return "CreateJamExerciseApi";
    }
}
