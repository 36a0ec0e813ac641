/*
 * Shows a two-button prompt; its description and left button text depend on a flag set through
 * configure. Dismiss and cancel clicks are logged with the configured source and phone. The
 * settings are static, so configure must run before the dialog is shown, and each call replaces
 * them for every instance.
 */
package unnamed;

public class RegisterPromptDialog extends CommonAlertDialog {
    private static String phone;
    private static String source;
    private static String title;
    private static boolean registered;

  @Override
  protected final String getDescription() {
      return title + (registered ? " 还没有注册" : " 还没有设置登录密码");
  }

  @Override
  protected final String getLeftButtonText() {
      return registered ? "去注册" : "验证码登录";
  }

  @Override
  protected final String getRightButtonText() {
      return "取消";
  }

  @Override
  protected final void onDismiss() {
    super.onDismiss();
    FrogTracker.getInstance().logClickWithFrom(source, "codelogin", phone);
  }

  @Override
  protected final void onCancel() {
    super.onCancel();
    FrogTracker.getInstance().logClickWithFrom(source, "cancel", phone);
  }

  public static void configure(String title, boolean registered, String phone, String source) {
      RegisterPromptDialog.title = title;
      RegisterPromptDialog.registered = registered;
      RegisterPromptDialog.phone = phone;
      RegisterPromptDialog.source = source;
  }
}
