/*
 * Alert dialog saying no lock-screen questions were answered yet, with null right-button text.
 */
package unnamed;

public class LockScreenEmptyHint extends CommonAlertDialog {
	@Override
	protected final String getDescription() {
		return "你还没有做过锁屏的题目。";
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}
}
