/*
 * Request for the lock-screen question ids of one phase, sent to the suggest-questions URL and
 * parsed into a map from integer key to a list of question ids.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class LockScreenQuestionIdsApi
        extends JsonObjectApi {

    @Override
    protected final Object parseResult(JsonObject object) {
        return JsonParser.parseMap(object, new TypeToken<Map<Integer, List<Integer>>>() {
        });
    }

    public LockScreenQuestionIdsApi(int phaseId) {
        super(ApiUrls.getSuggestQuestionsUrl(), new LockScreenQuestionIdsParams(phaseId));
    }

    @Override
    protected final String getApiName() {
        return "GetLockScreenQuestionIdsApi";
    }
}
