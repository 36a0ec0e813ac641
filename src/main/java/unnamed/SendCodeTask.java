/*
 * Requests a verification code for the given mobile number and reports the outcome to
 * CodeLoginFragment.
 */
package unnamed;

import info.app.main.R;

final class SendCodeTask extends VericodeApiBase {

    final CodeLoginFragment fragment;

  SendCodeTask(CodeLoginFragment registerFragment, String mobile) {
        super(mobile);
        this.fragment = registerFragment;
  }

  @Override
  protected final void onSuccess(Object result) {
    // Casting to Void means only a null result passes.
    super.onSuccess((Void)result);
    FrogTracker.getInstance().logEventDeferrable(
            "LoginRegister/CodeLogin/GetCode", "sent", false);
    onCodeSent();
  }

  @Override
  protected final void onBadRequest() {
    ToastUtils.show(R.string.tip_mobile_invalid, false);
  }

  /**
   * A forbidden response is handled as a sent code: veriTimes rises and the countdown restarts,
   * but no "sent" event is logged.
   */
  @Override
  protected final void onForbidden() {
    onCodeSent();
  }

  private void onCodeSent() {
      this.fragment.veriTimes = this.fragment.veriTimes + 1;
      this.fragment.showMessage(
              "已发送短信验证码到 " + this.fragment.mobileInput.getInputText(), R.color.text_right);
      this.fragment.startCountdown(CodeLoginFragment.countdownSeconds);
      KeyboardHelper.showKeyboard(this.fragment.vericodeInput.getInputView());
  }

}
