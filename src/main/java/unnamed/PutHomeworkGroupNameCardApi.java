/*
 * Sends a name card for one member of a homework group as the raw body, to the path built from
 * both ids. The response object is parsed back into a HomeworkGroupNameCard.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.HomeworkGroupNameCard;
import com.google.gson.JsonObject;

public class PutHomeworkGroupNameCardApi extends JsonRawRequest<HomeworkGroupNameCard, HomeworkGroupNameCard> {
    @Override
    protected final HomeworkGroupNameCard parseResponse(ApiResponse response) {
        return JsonParser.parse(JsonUtils.getObject(response), HomeworkGroupNameCard.class);
    }

    public PutHomeworkGroupNameCardApi(int groupId, int memberId, HomeworkGroupNameCard nameCard) {
        super(ApiUrls.getNameCardPath(groupId, memberId), nameCard);
    }

    @Override
    protected final String getApiName() {
        return "PutHomeworkGroupNameCardApi";
    }
}
