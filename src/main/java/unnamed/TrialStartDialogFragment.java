/*
 * Loading dialog with a hard-coded trial-start message that cannot be cancelled.
 */
package unnamed;

public class TrialStartDialogFragment extends BaseLoadingDialog {

    @Override
    protected final String getLoadingMessage() {
        return "开始试用";
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }
}
