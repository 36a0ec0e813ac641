package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.HomeworkSubmitInfo;
import com.google.gson.JsonObject;

/**
 * Lists one user's submissions for one homework. Both ids go into the URL, and no parameters are
 * sent.
 */
public class HomeworkSubmitInfoListApi extends ObjectListRequest implements ApiMarker {
    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, HomeworkSubmitInfo.class);
    }

    public HomeworkSubmitInfoListApi(int homeworkId, int userId) {
        super(ApiUrls.getSubmissionsUrl(homeworkId, userId), null);
    }

    @Override
    protected final String getApiName() {
        return "ListHomeworkSubmitInfoApi";
    }
}
