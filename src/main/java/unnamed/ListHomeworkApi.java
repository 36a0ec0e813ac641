/*
 * Lists one group's homeworks one page at a time. The group id goes into the URL, cursorId and a
 * limit of 15 go into the parameters, and each item is parsed as HomeworkInfo.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.HomeworkInfo;
import com.google.gson.JsonObject;

public final class ListHomeworkApi extends ObjectListRequest {
    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, HomeworkInfo.class);
    }

    public ListHomeworkApi(String groupId, int cursorId) {
        super(ApiUrls.getHomeworksUrl(groupId), new HomeworkListParams(cursorId));
    }

    @Override
    protected final String getApiName() {
        return "ListHomeworkApi";
    }
}
