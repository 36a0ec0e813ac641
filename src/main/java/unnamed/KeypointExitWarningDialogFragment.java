/*
 * Alert that warns on exit from optional keypoints, with the do-not-save string as its left
 * button; other texts are left to CommonAlertDialog.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class KeypointExitWarningDialogFragment extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return getString(R.string.tip_optional_keypoint_exit_warning);
    }

    @Override
    protected final String getLeftButtonText() {
        return getString(R.string.do_not_save);
    }
}
