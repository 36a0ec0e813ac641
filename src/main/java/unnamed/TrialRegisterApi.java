/*
 * Registers a trial account by posting the device token together with the shared registration
 * fields, and parses the reply as a User.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.User;
import com.google.gson.JsonObject;

public class TrialRegisterApi extends ObjectBodyRequest {

	public TrialRegisterApi(final String deviceToken) {
		super(BaseApiUrls.getTrialRegisterUrl(), new DeviceTokenParams(deviceToken));
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return JsonListParser.parse(item, User.class);
	}

	@Override
	protected final String getApiName() {
		return "TrialRegisterApi";
	}
}
