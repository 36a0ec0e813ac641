/*
 * Non-cancelable alert dialog with no right button. Its description formats the exam duration into
 * a fixed message.
 */
package unnamed;

public class JamSubmitCountdownDialog extends CommonAlertDialog {
    /**
     * Static and shared. It stays 0 until setExamDuration is called and is read each time the
     * description is built.
     */
    private static int examDuration = 0;

    public static int setExamDuration(int examDuration) {
        JamSubmitCountdownDialog.examDuration = examDuration;
        return examDuration;
    }

    @Override
    protected final String getDescription() {
        return String.format("考试开始%d分钟以后才能交卷，多仔细检查两遍吧~", examDuration);
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }
}
