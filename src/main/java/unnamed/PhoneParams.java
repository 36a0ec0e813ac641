/*
 * Carries the phone number that receives the SMS verification code.
 */
package unnamed;

public final class PhoneParams extends RequestParams {

	public PhoneParams(final String phone) {
		addParam("phone", phone);
	}
}
