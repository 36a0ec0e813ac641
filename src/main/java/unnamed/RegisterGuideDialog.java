/*
 * Non-cancelable alert that suggests registering after a finished exercise so practice data is
 * kept on the account.
 */
package unnamed;

public class RegisterGuideDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "你已完成一次练习，建议立即注册，将练习数据永久保存到你的帐号";
    }

    @Override
    protected final String getLeftButtonText() {
        return "立即注册";
    }

    @Override
    protected final String getRightButtonText() {
        return "不用了";
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }
}
