/*
 * Handles login by SMS verification code. The user enters a mobile number and taps the code
 * input's action view; SendCodeTask then requests a code, increases veriTimes and starts the
 * CountdownTicker. The ticker's Handler refreshes that button once a second through
 * updateGetCodeButton, which also runs on every edit of the code field. The button's text and
 * enabled state therefore depend on the countdown, on veriTimes and on whether a code has been
 * typed. The login button checks both fields before calling loginCallback, and the field text,
 * veriTimes and remaining seconds are saved and restored by hand.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.util.ApeRegUtils.AccountType;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.s.activity.portal.LoginPagerAdapter.PageType;
import com.vallenix.android.uni.ui.input.ActionInputCell;
import com.vallenix.android.uni.ui.input.RichInputCell;

import info.app.main.R;

public final class CodeLoginFragment extends BaseFragment {
    /**
     * Length of the countdown, in seconds, that SendCodeTask passes to startCountdown after each
     * sent code.
     */
    static int countdownSeconds = 60;
   public LoginCallback loginCallback;
    @ViewId(R.id.input_mobile)
    public RichInputCell mobileInput;
    @ViewId(R.id.input_vericode)
    public ActionInputCell vericodeInput;
    @ViewId(R.id.message)
    TextView messageView;
    @ViewId(R.id.text_login_register)
    private TextView registerLoginView;
    @ViewId(R.id.text_switch_login)
    private TextView switchPasswordView;

    private TextView getCodeButton;
  /**
   * Counts the codes SendCodeTask reported as sent; zero means no code has been sent, and
   * updateGetCodeButton handles that case apart.
   */
  int veriTimes = 0;
  /**
   * The only ticker this fragment uses: startCountdown creates its handler on first use, and
   * onSaveInstanceState stores its remaining seconds.
   */
  CountdownTicker ticker = new CountdownTicker(this);

  private View.OnClickListener getCodeListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        FrogTracker.getInstance().logClickDeferrable(
                        "LoginRegister/CodeLogin",
                        "getCode",
                        false);

      String mobile = mobileInput.getInputText();
      // A non-empty result means the number failed. It is compared with the two resource strings
      // only to choose the tracking event, and any error is shown as a toast.
      String error = FormValidator.getMobileError(getActivity(), mobile);
      if (StringUtils2.isNotEmpty(error)) {
        if (error.equals(getString(R.string.tip_mobile_empty))) {
            FrogTracker.getInstance().logEventDeferrable(
                    "LoginRegister/CodeLogin/GetCode", "blankphone",
                    false);
        } else if (error.equals(getString(R.string.tip_mobile_invalid))) {
            FrogTracker.getInstance().logEventDeferrable(
                    "LoginRegister/CodeLogin/GetCode",
                    "invalidphone", false);
        }

        ToastUtils.show(error, false);
      } else {
        new SendCodeTask(CodeLoginFragment.this, mobile).call((FbActivity) getActivity());
      }
    }
  };

  private View.OnClickListener resendListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The sent-code message from SendCodeTask starts with this character, so tapping an input
      // swaps that message back to the auto-register hint and leaves any other message as it is.
      if (messageView.getText().charAt(0) == '已') {
        showAutoRegHint();
      }
    }
  };

  private BooleanCallback vericodeListener = new BooleanCallback() {
    @Override
    public void onChanged(boolean focused) {
      // Both inputs share this delegate, so a true signal from either one checks the mobile number
      // again without moving the keyboard.
      if (focused)
        validateMobile(false);
    }
  };
    private EmptyMobileWatcher mobileWatcher;
    private EmptyMobileWatcher vericodeWatcher;

    public CodeLoginFragment() {
        this.mobileWatcher = new EmptyMobileWatcher(this, (byte) 0);
        // On top of the base watcher, every edit of the code field refreshes the button with the
        // ticker's current count, so typing or clearing a code changes whether the button can be
        // tapped.
        this.vericodeWatcher = new EmptyMobileWatcher(this, (byte) 0) {
            @Override
            public final void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                CodeLoginFragment.this.updateGetCodeButton(
                        CodeLoginFragment.this.ticker.remainingSeconds);
            }
        };
    }

  @Override
  protected final View createView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.portal_fragment_vericode_login, null, false);
  }

  @Override
  protected final void initViews() {
    super.initViews();
    // The input views don't keep their text across recreation; onSaveInstanceState and
    // onActivityCreated carry it instead.
    mobileInput.getInputView().setSaveEnabled(false);
    vericodeInput.getInputView().setSaveEnabled(false);
    mobileInput.getInputView().setOnClickListener(resendListener);
    vericodeInput.getInputView().setOnClickListener(resendListener);
    mobileInput.setDelegate(vericodeListener);
    vericodeInput.setDelegate(vericodeListener);
    mobileInput.getInputView().addTextChangedListener(mobileWatcher);
    vericodeInput.getInputView().addTextChangedListener(vericodeWatcher);
    getCodeButton = vericodeInput.getActionView();
    getCodeButton.setOnClickListener(getCodeListener);

    registerLoginView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          FrogTracker.getInstance().logClickDeferrable(
                          "LoginRegister/CodeLogin",
                          "reglog", false);
          KeyboardHelper.hideKeyboard(getActivity(), messageView);
          String mobile = mobileInput.getInputText();
          String code = vericodeInput.getInputText();
          // The checks run in this order and only the first failure is logged. The last two only
          // log an event here, and login is called only when all four pass.
          if (StringUtils2.isEmpty(mobile)) {
              FrogTracker.getInstance().logEventDeferrable(
                      "LoginRegister/CodeLogin/RegLog",
                      "blankphone", false);
              ToastUtils.show(R.string.tip_mobile_empty,
                      false);
          } else if (StringUtils2.isEmpty(code)) {
              FrogTracker.getInstance().logEventDeferrable(
                      "LoginRegister/CodeLogin/RegLog",
                      "blankcode", false);
              ToastUtils.show(R.string.tip_vericode_empty,
                      false);
          } else if (!FormValidator.checkMobile(
                  getActivity(), mobile)) {
              FrogTracker.getInstance().logEventDeferrable(
                      "LoginRegister/CodeLogin/RegLog",
                      "invalidphone", false);
          } else if (!FormValidator.checkVerifyCode(
                  getActivity(), code)) {
              FrogTracker.getInstance().logEventDeferrable(
                      "LoginRegister/CodeLogin/RegLog",
                      "wrongcode", false);
          } else {
              loginCallback.login(AccountType.MOBILE,
                      mobile, LoginType.VERICODE, code,
                      "LoginRegister/CodeLogin/RegLog");
          }
      }
    });
      switchPasswordView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              FrogTracker
                      .getInstance()
                      .logClickDeferrable(
                                      "LoginRegister/CodeLogin",
                                      "passwordlogin", false);
              // Page switching is left to loginCallback, through the same method that
              // PasswordLoginFragment's switch link calls.
              loginCallback.switchToCodeLogin();
          }
      });
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null) {
      this.mobileInput.getInputView().setText(savedInstanceState.getString("mobile"));
      this.vericodeInput.getInputView().setText(
              savedInstanceState.getString("vericode"));
      this.veriTimes = savedInstanceState.getInt("veri_times");
      // A finished countdown is saved as -1, so only a value above zero, meaning a countdown was
      // still running, restarts with the seconds left.
      int remaining = savedInstanceState.getInt("ticker");
      if (remaining > 0)
        startCountdown(remaining);
    } else {
      this.mobileInput.getInputView().setText(
              this.loginCallback.validateAccount(AccountType.MOBILE));
      // With no saved state there is no countdown, and veriTimes is 0, so the button gets its
      // first-request state.
      updateGetCodeButton(0);
    }
    // When loginCallback reports this page's index as selected, selectPage is called with that
    // same index.
    if (loginCallback.isPageSelected(PageType.VERICODE.ordinal()))
        loginCallback.selectPage(PageType.VERICODE.ordinal());
  }

  @Override
  public void onDestroy() {
    // Removing queued tick messages stops the handler from updating views after the fragment is
    // destroyed.
    if (this.ticker.handler != null)
      this.ticker.handler.removeMessages(1);
    super.onDestroy();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("mobile", mobileInput.getInputText());
    outState.putString("vericode", vericodeInput.getInputText());
    // Nothing is stored while veriTimes is 0; getInt then returns 0 on restore.
    if (this.veriTimes != 0)
      outState.putInt("veri_times", this.veriTimes);
    if (this.ticker != null)
      outState.putInt("ticker", this.ticker.remainingSeconds);
  }

  /**
   * showFocus only decides where the keyboard goes: the mobile input if the number is empty or
   * invalid, otherwise the code input. messageView shows the error, or else the auto-register
   * hint.
   */
  public final void validateMobile(boolean showFocus) {
    String mobile = mobileInput.getInputText();
    if (StringUtils2.isEmpty(mobile)) {
      showAutoRegHint();
      if (showFocus)
        KeyboardHelper.showKeyboard(mobileInput.getInputView());
    } else {
        // mobile is reused to hold the error message, which is empty when the number is valid.
        mobile = FormValidator.getMobileError(getActivity(), mobile);
        if (StringUtils2.isNotEmpty(mobile)) {
            showMessage(mobile, R.color.text_wrong);
            if (showFocus)
                KeyboardHelper.showKeyboard(mobileInput.getInputView());
        } else {
            showAutoRegHint();
            if (showFocus)
                KeyboardHelper.showKeyboard(vericodeInput.getInputView());
        }
    }
  }

    void showAutoRegHint() {
        showMessage("未注册的手机号将自动注册", R.color.text_019);
    }

    void showMessage(String message, int colorId) {
        this.messageView.setText(message);
        ThemePlugin.getInstance().applyTextColor(this.messageView, colorId);
    }

  @Override
  public final void applyTheme() {
    super.applyTheme();
    ThemePlugin themePlugin = ThemePlugin.getInstance();
    themePlugin.applyAltBackground((View) messageView, R.color.bg_003);
    themePlugin.applyAltBackground((View) registerLoginView, R.drawable.selector_bg_btn);
    themePlugin.applyTextColor(registerLoginView, R.color.text_btn);
    themePlugin.applyTextColor(switchPasswordView, R.color.text_102);
  }

  // Ticks once a second, refreshing the get-code button until the count runs out
  void startCountdown(int seconds) {
    // An existing handler is reused, so restarting only resets the count.
    final CountdownTicker ticker = this.ticker;
    if (ticker.handler == null) {
      ticker.handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
          super.handleMessage(message);
          ticker.fragment.updateGetCodeButton(ticker.remainingSeconds);
          // The count is shown before it is decreased, and no tick is queued after 0 is shown.
          // Starting from 60 shows 60 down to 0 and leaves remainingSeconds at -1.
          if (ticker.remainingSeconds > 0)
            ticker.handler.sendEmptyMessageDelayed(1, 1000L);
          ticker.remainingSeconds--;
        }
      };
    }
    ticker.remainingSeconds = seconds;
    // Removing queued ticks first keeps a restart from running two tick chains at once.
    ticker.handler.removeMessages(1);
    ticker.handler.sendEmptyMessage(1);
  }

  /**
   * A count above 0 is shown in the label and disables the button. With no countdown and veriTimes
   * at 0, the button is enabled only while the code field is empty. After a code has been sent, an
   * empty code field enables the request label. A typed code disables the button, and the waiting
   * label stays if the label already started with it.
   */
  private void updateGetCodeButton(int remaining) {
      boolean enabled = true;
      int length = vericodeInput.getInputText().length();
      if (remaining <= 0) {
          if (veriTimes == 0) {
              getCodeButton.setText("获取验证码");
              getCodeButton.setEnabled(length <= 0);
          } else {
              if (length <= 0) {
                  enabled = false;
              }

              if (enabled) {
                  if (getCodeButton.getText().charAt(0) == '请') {
                      getCodeButton.setText("请等待");
                  } else {
                      getCodeButton.setText("获取验证码");
                  }
                  getCodeButton.setEnabled(false);
              } else {
                  getCodeButton.setText("获取验证码");
                  getCodeButton.setEnabled(true);
              }
          }
      } else {
          getCodeButton.setText("请等待(" + remaining + ")");
          getCodeButton.setEnabled(false);
      }
  }

}
