/*
 * Requests a user's name card within a group and parses it as HomeworkGroupNameCard.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.homework.HomeworkGroupNameCard;
import com.google.gson.JsonObject;

public class HomeworkGroupNameCardApi extends ObjectRequest {

	public HomeworkGroupNameCardApi(int groupId, int userId) {
		super(ApiUrls.getSubscriptionUrl(groupId, userId), null);
	}

	@Override
	protected String getApiName() {
		return "GetHomeworkGroupNameCardApi";
	}

	@Override
	protected Object parseResult(JsonObject jsonObject) {
		return JsonParser.parseAs(jsonObject, HomeworkGroupNameCard.class);
	}

	@Override
	protected boolean handleHttpError(HttpStatusException e) {
		boolean handled;
		// A 404 is reported as handled with nothing else done, so the base handler never sees it;
		// other status codes go to super.handleHttpError.
		if (e.getStatusCode() == 404) {
			e.getStatusCode();
			handled = true;
		} else {
			handled = super.handleHttpError(e);
		}
		return handled;
	}
}
