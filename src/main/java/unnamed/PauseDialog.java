/*
 * Puts the total and done counts into an arguments bundle and formats them into the dialog's
 * description. The dialog has a continue button on the left and none on the right.
 */
package unnamed;

import android.os.Bundle;

/**
 * Shown while the exercise timer is paused, with how many questions are done.
 */
public class PauseDialog extends CommonAlertDialog {

    private static final String TOTAL = "total_count";
    private static final String DONE = "done_count";

    public static Bundle createArgs(int totalCount, int doneCount) {
        Bundle args = new Bundle();
        args.putInt(TOTAL, totalCount);
        args.putInt(DONE, doneCount);
        return args;
    }

    @Override
    protected final String getTitle() {
        return "休息一下";
    }

    @Override
    protected final String getDescription() {
        Bundle args = getArguments();
        // Without arguments, both counts read as 0. createArgs stores them under the same keys
        // that are read here.
        int total = args == null ? 0 : args.getInt(TOTAL);
        int done = args == null ? 0 : args.getInt(DONE);
        return String.format("共%d道题，已完成%d道", total, done);
    }

    @Override
    protected final String getLeftButtonText() {
        return "继续做题";
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }
}
