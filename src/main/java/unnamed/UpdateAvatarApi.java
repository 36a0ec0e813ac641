/*
 * Sends a new avatar id in a profile update. While building the request, and before any reply, it
 * also writes the same id into the locally stored user info if one exists.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public final class UpdateAvatarApi extends UpdateUserInfoApi {

	public UpdateAvatarApi(final String id) {
		super(UserInfo.buildUpdateAvatarId(id));
		UserInfo userInfo;
		UserLogic.getInstance();
		userInfo = UserLogic.getUserInfo();
		if (userInfo != null) {
			userInfo.setAvatarId(id);
			UserLogic.getInstance();
			UserLogic.setUserInfo(userInfo);
		}
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return UpdateUserInfoApi.parseUserInfo(item);
	}
}
