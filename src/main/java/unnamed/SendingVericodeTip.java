/*
 * Loading dialog with a fixed Chinese message, shown while a verification code is being sent.
 */
package unnamed;

public class SendingVericodeTip extends BaseLoadingDialog {

	@Override
	protected final String getLoadingMessage() {
		return "正在发送";
	}
}
