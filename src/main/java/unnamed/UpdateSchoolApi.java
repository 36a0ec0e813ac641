/*
 * Sends a school id in a profile update and parses the reply as UserInfo; the local user info
 * stays unchanged.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public class UpdateSchoolApi extends UpdateUserInfoApi {

	public UpdateSchoolApi(final int schoolId) {
		super(UserInfo.buildUpdateSchool(schoolId));
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return UpdateUserInfoApi.parseUserInfo(item);
	}
}
