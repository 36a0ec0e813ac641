/*
 * Sends a new phase id. While building the request, it also sets the id on the locally stored user
 * info, if one exists, without waiting for the reply.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public final class UpdatePhaseApi extends UpdateUserInfoApi implements UserInfoApi {

	public UpdatePhaseApi(final int phaseId) {
		super(UserInfo.buildUpdatePhase(phaseId));
		UserLogic.getInstance();
		UserInfo userInfo = UserLogic.getUserInfo();
		if (userInfo != null) {
			userInfo.setPhaseId(phaseId);
			UserLogic.getInstance();
			UserLogic.setUserInfo(userInfo);
		}
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return UpdateUserInfoApi.parseUserInfo(item);
	}
}
