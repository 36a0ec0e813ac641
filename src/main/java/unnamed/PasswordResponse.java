package unnamed;

/**
 * Progress shown while the new password is sent.
 */
public class PasswordResponse extends BaseLoadingDialog {
    @Override
    protected final String getLoadingMessage() {
        return "正在修改密码";
    }
}
