/*
 * Loading dialog with the message "saving answers", which reports itself as not cancelable.
 */
package unnamed;

public class SaveAnswerDialog extends ContainerFragment {

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected final String getLoadingMessage() {
        return "正在保存答案";
    }
}
