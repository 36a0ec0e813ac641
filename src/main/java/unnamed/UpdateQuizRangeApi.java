/*
 * Sends an array of quiz ranges, converted to JSON, to the update URL for the given id; no result
 * is parsed from the reply.
 */
package unnamed;

import com.vallenix.android.s.data.misc.QuizRange;

public class UpdateQuizRangeApi extends JsonBodyRequest {

    public UpdateQuizRangeApi(final int id, final QuizRange.Range[] rangeList) {
        super(BaseApiUrls.getUpdateQuizRangeUrl(id), JsonListParser.toJson(rangeList));
    }

    @Override
    protected final Object parseResponse(final ApiResponse response) {
        return null;
    }

    @Override
    protected final String getApiName() {
        return "UpdateQuizRangeApi";
    }
}
