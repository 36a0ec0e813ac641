/*
 * Base for profile updates: sends a UserInfo body to the profile URL and parses the reply back
 * into a UserInfo.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public class UpdateUserInfoApi extends JsonableBodyRequest {

	public UpdateUserInfoApi(final UserInfo userInfo) {
		super(ApiUrls.getProfileUserInfoUrl(), userInfo);
	}

	protected static UserInfo parseUserInfo(final JsonObject item) {
		return JsonListParser.parse(item, UserInfo.class);
	}

	@Override
	protected IJsonable parseResult(final JsonObject item) {
		return parseUserInfo(item);
	}

	/**
	 * Final, so every subclass reports the name UpdateUserInfoApi.
	 */
	@Override
	protected final String getApiName() {
		return "UpdateUserInfoApi";
	}
}
