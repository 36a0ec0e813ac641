/*
 * An AlertDialogWithoutButton with a fixed Chinese description and a single left button text.
 */
package unnamed;

public class WrongQuestionLockTipDialog extends AlertDialogWithoutButton {

    @Override
    protected final String getDescription() {
        return "开启错题锁屏功能，至少需要选中一门科目";
    }

    @Override
    protected final String getLeftButtonText() {
        return "确定";
    }

}
