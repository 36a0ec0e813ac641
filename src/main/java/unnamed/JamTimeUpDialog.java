/*
 * Non-cancelable submit dialog. Its loading message is a fixed text while the static timeUp flag
 * is set, and the parent's message otherwise.
 */
package unnamed;

public class JamTimeUpDialog extends SubmitAnswerDialog {
    private static boolean timeUp = false;

    public static boolean setTimeUp(boolean timeUp) {
        JamTimeUpDialog.timeUp = timeUp;
        return timeUp;
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected final String getLoadingMessage() {
        return timeUp ? "时间已到，正在提交答案" : super.getLoadingMessage();
    }
}
