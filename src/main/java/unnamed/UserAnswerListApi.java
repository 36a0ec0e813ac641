/*
 * Requests user answers for a list of ids, parses each item as a UserAnswer and returns them in
 * the order the ids were requested.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserAnswerListApi extends ObjectMapRequest {
    private final List<Integer> ids;

    public UserAnswerListApi(List<Integer> list) {
        super(BaseApiUrls.getUserAnswersUrl(), new ListIdsParam(list));
        // The same list object is kept and later sets the order of results, so changing it after
        // construction changes buildList.
        this.ids = list;
    }

    // Orders the answers by the requested ids
    @Override
    protected final List buildList(Map map) {
        ArrayList arrayList = new ArrayList(this.ids.size());
        for (Integer num : this.ids) {
            // Response keys are ids as decimal strings. For example, ids [5, 2] with keys "2" and
            // "5" give [answer 5, answer 2]; an id missing from the response adds null in its
            // place.
            arrayList.add(map.get(String.valueOf(num.intValue())));
        }
        return arrayList;
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, UserAnswer.class);
    }

    @Override
    protected final String getApiName() {
        return "ListUserAnswerApi";
    }
}
