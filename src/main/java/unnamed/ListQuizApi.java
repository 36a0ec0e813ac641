/*
 * Lists the quizzes of a phase and parses each item as UserInfo.Quiz; unlike the paper requests,
 * it keeps no local cache.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public final class ListQuizApi extends BaseApi {

    public ListQuizApi(final int phaseId) {
        super(ApiUrls.getQuizzesUrl(), new ListQuizParams(phaseId));
    }

    @Override
    protected final IJsonable parseItem(final JsonObject item) {
        return JsonListParser.parse(item, UserInfo.Quiz.class);
    }

    @Override
    protected final String getApiName() {
        return "ListQuizApi";
    }
}
