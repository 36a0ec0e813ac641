/*
 * A CommonAlertDialog whose description and left and right button texts are fixed Chinese strings.
 * onDismiss2 only defers to the parent.
 */
package unnamed;

public class LockSubjectChangedDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "锁屏科目已修改，不保存？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "不保存";
    }

    @Override
    protected final String getRightButtonText() {
        return "点错了";
    }

    @Override
    protected final void onDismiss2() {
        super.onDismiss2();
    }

}
