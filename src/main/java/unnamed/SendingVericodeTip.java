package unnamed;

/**
 * Progress prompt shown while a verification code is being sent.
 */
public class SendingVericodeTip extends LoadingDialog2 {

	@Override
	protected final String getLoadingMessage() {
		return "正在发送";
	}
}
