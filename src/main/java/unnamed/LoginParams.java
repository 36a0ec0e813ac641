/*
 * Maps the account and login type onto request fields: an email account sends email, and any other
 * account type sends phone.
 */
package unnamed;

import com.vallenix.android.common.util.ApeRegUtils.AccountType;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;

public final class LoginParams extends RequestParams {

	public LoginParams(final AccountType accountType, final String accountLit,
			final LoginType loginType, final String varifier) {
		if (accountType == AccountType.EMAIL) {
			addParam("email", accountLit);
		} else {
			addParam("phone", accountLit);
		}

		// loginType must not be null, because switching on a null enum throws; an unlisted type
		// adds no credential field.
		switch (loginType) {
		case PASSWORD:
			addParam("password", varifier);
			break;
		case VERICODE:
			addParam("verification", varifier);
			break;
		case TOKEN:
			addParam("token", varifier);
		default:
			break;
		}
	}
}
