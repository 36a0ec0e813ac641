/*
 * Alert dialog that confirms a submitted question correction. Its title and description come from
 * string resources, and its right button text is null.
 */
package unnamed;

import info.app.main.R;

public class CorrectionSuccessDialog extends CommonAlertDialog {
    @Override
    protected final String getDescription() {
        return getResources().getString(R.string.submit_question_correction_success);
    }

    @Override
    protected final String getTitle() {
        return getResources().getString(R.string.submit_question_correction_success_title);
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
