package unnamed;

/**
 * Asked when leaving an exercise before answering anything.
 */
public class QuitNoAnswerAlertDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "还没有作答，确定退出练习吗？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "退出";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }
}
