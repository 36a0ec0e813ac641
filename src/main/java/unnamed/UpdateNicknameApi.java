/*
 * Sends a new nickname in a profile update; unlike the avatar and phase requests, it leaves the
 * locally stored user info unchanged.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public class UpdateNicknameApi extends UpdateUserInfoApi {

	public UpdateNicknameApi(final String nickname) {
		super(UserInfo.buildUpdateNickname(nickname));
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return UpdateUserInfoApi.parseUserInfo(item);
	}
}
