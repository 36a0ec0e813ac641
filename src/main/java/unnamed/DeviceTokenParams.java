/*
 * Registration fields plus the device token, used for trial registration.
 */
package unnamed;

public final class DeviceTokenParams extends RegisterParams {

	public DeviceTokenParams(final String deviceToken) {
		addParam("deviceToken", deviceToken);
	}
}
