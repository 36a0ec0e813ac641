/*
 * Warns on exit from the quiz range screen, with the do-not-save string on the left button; other
 * texts are left to CommonAlertDialog.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class QuizRangeExitDialogFragment extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return getString(R.string.tip_quiz_range_exit_warning);
    }

    @Override
    protected final String getLeftButtonText() {
        return getString(R.string.do_not_save);
    }
}
