/*
 * Fetches evaluations for a list of text ids and returns them as a map from text id to Evaluation.
 */
package unnamed;

import com.vallenix.android.s.data.question.Evaluation;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GetEvaluationApi extends ObjectRequest {
    public GetEvaluationApi(List<Long> idList) {
        super(BaseApiUrls.getEvaluationsUrl(), new TextIdListParams(idList));
    }

    @Override
    protected final String getApiName() {
        return "GetEvaluationApi";
    }

    @Override
    protected final Object parseResult(JsonObject json) {
        // The anonymous TypeToken keeps the generic Map<Long, Evaluation> type at runtime, so the
        // parser can build typed keys and values.
        return JsonParser.parseMap(json, new TypeToken<Map<Long, Evaluation>>() {
        });
    }
}
