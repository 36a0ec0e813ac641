package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * For one phase, the quiz that each region (city or district id) takes.
 */
public class QuizMapApi extends ObjectRequest {

    public QuizMapApi(int phaseId) {
        super(BaseApiUrls.getRegionQuizUrl(), new PhaseIdParams(phaseId));
    }

    @Override
    public final Object parseResult(JsonObject jsonObject) {
        Map<Integer, Integer> map = JsonParser.parseMap(jsonObject, new TypeToken<Map<Integer, Integer>>() {
        });
        return map;
    }

    @Override
    protected final String getApiName() {
        return "RegionQuizApi";
    }
}
