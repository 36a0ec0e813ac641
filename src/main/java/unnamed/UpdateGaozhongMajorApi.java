/*
 * Sends a new major value. While building the request, it also sets the value on the stored user's
 * Gaozhong info, if a stored user exists, ahead of the server reply.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public final class UpdateGaozhongMajorApi extends UpdateUserInfoApi implements UserInfoApi {

	public UpdateGaozhongMajorApi(final int major) {
		super(UserInfo.buildUpdateGaozhongMajor(major));
		UserLogic.getInstance();
		UserInfo userInfo = UserLogic.getUserInfo();
		if (userInfo != null) {
			userInfo.getGaozhongInfo().setMajor(major);
			UserLogic.getInstance();
			UserLogic.setUserInfo(userInfo);
		}
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return UpdateUserInfoApi.parseUserInfo(item);
	}
}
