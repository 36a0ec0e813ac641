/*
 * Supplies the fixed title and the two button labels (arts on the left, science on the right) for
 * an alert dialog that picks an exam stream, with the category section turned off.
 */
package unnamed;

public class ChooseSubjectDialog extends CommonAlertDialog {
	@Override
	protected final String getTitle() {
		return "选择高考分科";
	}

	protected final boolean shouldShowCategory() {
		return false;
	}

	@Override
	protected final String getLeftButtonText() {
		return "文科";
	}

	@Override
	protected final String getRightButtonText() {
		return "理科";
	}
}
