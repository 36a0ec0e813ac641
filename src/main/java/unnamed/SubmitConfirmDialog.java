package unnamed;

/**
 * Asked before an exercise with unanswered questions is handed in.
 */
public class SubmitConfirmDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "还有题目没有作答，确定交卷吗？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "交卷";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }
}
