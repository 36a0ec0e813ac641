package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.HomeworkSubmitInfo;
import com.google.gson.JsonObject;

/**
 * Lists the submissions for one homework of a group. Both ids go into the URL, and no parameters are
 * sent.
 */
public class HomeworkSubmitInfoListApi extends ObjectListRequest implements ApiMarker {
    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, HomeworkSubmitInfo.class);
    }

    public HomeworkSubmitInfoListApi(int groupId, int homeworkId) {
        super(ApiUrls.getSubmissionsUrl(groupId, homeworkId), null);
    }

    @Override
    protected final String getApiName() {
        return "ListHomeworkSubmitInfoApi";
    }
}
