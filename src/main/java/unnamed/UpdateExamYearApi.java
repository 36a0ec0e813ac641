/*
 * Sends a new exam year. While building the request, it also writes the year into the current info
 * of the locally stored user, if one exists, ahead of the server reply.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public final class UpdateExamYearApi extends UpdateUserInfoApi implements UserInfoApi {

	public UpdateExamYearApi(final int examYear) {
		super(UserInfo.buildUpdateExamYear(examYear));
		UserLogic.getInstance();
		UserInfo userInfo = UserLogic.getUserInfo();
		if (userInfo != null) {
			userInfo.getCurrentInfo().setExamYear(examYear);
			UserLogic.getInstance();
			UserLogic.setUserInfo(userInfo);
		}
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return UpdateUserInfoApi.parseUserInfo(item);
	}
}
