package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.homework.HomeworkGroupNameCard;
import com.google.gson.JsonObject;

/**
 * Sends the name card as the PUT body for one member of one group, then parses the returned card.
 */
public class PutHomeworkGroupNameCardApi extends PutRequest {
    @Override
    protected final IJsonable parseJson(JsonObject jsonObject) {
        return (HomeworkGroupNameCard) JsonParser.parse(jsonObject, HomeworkGroupNameCard.class);
    }

    public PutHomeworkGroupNameCardApi(int groupId, int memberId, HomeworkGroupNameCard nameCard) {
        super(ApiUrls.getNameCardPath(groupId, memberId), nameCard);
    }

    @Override
    protected final String getApiName() {
        return "PutHomeworkGroupNameCardApi";
    }
}
