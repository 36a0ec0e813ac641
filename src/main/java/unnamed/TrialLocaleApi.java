/*
 * Posts a latitude and longitude to the locations URL and parses the reply as UserInfo; it is
 * typed as a UserInfoApi.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.google.gson.JsonObject;

public class TrialLocaleApi extends ObjectBodyRequest
		implements UserInfoApi {

	public TrialLocaleApi(final double lat, final double lng) {
		super(BaseApiUrls.getLocationsUrl(), new LocaleParams(lat, lng));
	}

	@Override
	protected final IJsonable parseResult(final JsonObject item) {
		return JsonListParser.parse(item, UserInfo.class);
	}

	@Override
	protected final String getApiName() {
		return "TrialLocaleApi";
	}
}
