/*
 * Loading dialog with the message "submitting answers".
 */
package unnamed;

public class SubmitAnswerDialog extends ContainerFragment {

	@Override
	protected String getLoadingMessage() {
		return "正在提交答案";
	}
}
