/*
 * Requests an SMS verification code for a phone number, showing SendingVericodeTip while it runs
 * and adding the device id to the URL. Subclasses decide what happens on a 400 or 403 reply. The
 * body of a successful reply is not parsed.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;

public abstract class VericodeApiBase extends BodyRequest {

	public VericodeApiBase(final String phone) {
		super(BaseApiUrls.getVerifierSmsUrl(), new PhoneParams(phone));
	}

	protected abstract void onBadRequest();

	protected abstract void onForbidden();

	@Override
	protected final Object parseResponse(final ApiResponse apiResponse) {
		return null;
	}

	@Override
	protected final Class<? extends Object> getLoadingDialogClass() {
		return SendingVericodeTip.class;
	}

	@Override
	protected final String buildUrl(final String url) {
		return super.buildUrl(url) + "&UDID=" + DeviceIdProvider.getInstance().deviceId;
	}

	// 400 and 403 are reported to the subclass; other statuses go to the default handling
	@Override
	protected final boolean handleHttpError(final HttpStatusException e) {
		// handled stays true for 400 and 403; for any other code it is whatever the parent
		// handling returns.
		boolean handled = true;
        int code = e.getStatusCode();
        if (code == 400)
			onBadRequest();
		else if (code == 403)
			onForbidden();
		else
			handled = super.handleHttpError(e);
		return handled;
	}

	@Override
	protected final String getApiName() {
		return "VericodeApi";
	}
}
