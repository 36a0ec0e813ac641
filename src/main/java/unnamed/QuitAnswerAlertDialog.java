package unnamed;

/**
 * Asked when leaving an exercise that has answers; they are kept for later.
 */
public class QuitAnswerAlertDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "确定退出练习吗？已作答的题目会保存，下次可以继续。";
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
