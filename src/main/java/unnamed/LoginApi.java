/*
 * Logs in with an email or phone account and a password, verification code or token. It posts to
 * the trial or normal login URL and parses the reply as a User.
 */
package unnamed;

import com.vallenix.android.common.util.ApeRegUtils.AccountType;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.User;
import com.google.gson.JsonObject;

public class LoginApi extends ObjectBodyRequest implements LoginResultApi {

	public LoginApi(final boolean isTrialLogin, final AccountType accountType,
			final String accountLit, final LoginType loginType,
			final String varifier) {
		super(isTrialLogin ? BaseApiUrls.getTrialLoginUrl() : BaseApiUrls.getLoginUrl(),
				new LoginParams(accountType, accountLit, loginType, varifier));
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return JsonListParser.parse(item, User.class);
	}

	@Override
	protected final String buildUrl(final String url) {
		// The device id is added as a UDID parameter after whatever super.buildUrl returns.
		return super.buildUrl(url) + "&UDID=" + DeviceIdProvider.getInstance().deviceId;
	}

	@Override
	protected final String getApiName() {
		return "LoginApi";
	}
}
