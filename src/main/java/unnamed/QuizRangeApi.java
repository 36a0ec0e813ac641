/*
 * Fetches the user's exam ranges for one phase: the phase id goes into the URL, no form is sent,
 * and the response object is parsed into a QuizRange.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.s.data.misc.QuizRange;

/**
 * The user's exam ranges for one phase.
 */
public class QuizRangeApi extends ObjectRequest<RequestForm, QuizRange> {

    public QuizRangeApi(int phaseId) {
        // The form is null because the URL already carries the phase id.
        super(BaseApiUrls.getQuizRangeUrl(phaseId), null);
    }

    @Override
    public final QuizRange parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, QuizRange.class);
    }

    @Override
    protected final String getApiName() {
        return "GetQuizRangeApi";
    }
}
