package unnamed;

/**
 * Progress prompt shown while a verification code is being sent.
 */
public class SendingVericodeTip extends ProgressPromptBase {

	@Override
	protected final String getPromptText() {
		return "正在发送";
	}
}
