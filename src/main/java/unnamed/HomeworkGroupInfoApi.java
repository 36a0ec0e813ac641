/*
 * Abstract request for one group's info, parsed as HomeworkGroupInfo. A 404 is reported to the
 * subclass through onGroupNotFound and counted as handled, while any other HTTP error goes to the
 * base handler.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.homework.HomeworkGroupInfo;
import com.google.gson.JsonObject;

public abstract class HomeworkGroupInfoApi extends ObjectRequest {

	public HomeworkGroupInfoApi(String groupId) {
		super(ApiUrls.getGroupUrl(groupId), null);
	}

	@Override
	protected String getApiName() {
		return "GetHomeworkGroupInfoApi";
	}

	@Override
	protected Object parseResult(JsonObject jsonObject) {
		return JsonParser.parseAs(jsonObject, HomeworkGroupInfo.class);
	}

	@Override
	protected boolean handleHttpError(HttpStatusException e) {
		boolean handled;
		if (e.getStatusCode() == 404) {
			onGroupNotFound();
			handled = true;
		} else {
			handled = super.handleHttpError(e);
		}
		return handled;
	}

	protected abstract void onGroupNotFound();
}
