package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.HomeworkGroupInfo;
import com.google.gson.JsonObject;

public final class HomeworkGroupListApi extends ObjectListRequest {
    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, HomeworkGroupInfo.class);
    }

    public HomeworkGroupListApi() {
        // The group list is requested from ApiUrls.getStudentGroupListUrl() with no parameters, and
        // each item is parsed as a HomeworkGroupInfo.
        super(ApiUrls.getStudentGroupListUrl(), null);
    }

    @Override
    protected final String getApiName() {
        return "ListHomeworkGroupApi";
    }
}
