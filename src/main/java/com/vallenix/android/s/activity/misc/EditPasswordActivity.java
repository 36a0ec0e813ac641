/*
 * Changes the account password through an SMS verification code. The mobile field is filled from
 * the logged-in account and locked, and the code field's action button requests a code; a
 * CountdownTicker then takes the button through a waiting countdown and back to its normal label.
 * Submit checks the code and both password fields, needs a new password that passes the length
 * check, holds at least one digit and one letter and matches its confirmation, then validates the
 * code, hashes the password and calls ChangePasswordApi. On success that call clears the token,
 * sets password login and logs out. Field text, send count and remaining countdown seconds are
 * saved and restored by hand, because the input views have their own state saving turned off.
 */
package com.vallenix.android.s.activity.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.common.util.CharUtils;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.input.ActionInputCell;
import com.vallenix.android.uni.ui.input.RichInputCell;

import info.o2147.zfd903g.R;

import unnamed.ChangePasswordApi;
import unnamed.CountdownTicker;
import unnamed.CountdownHandler;
import unnamed.DensityUtils;
import unnamed.KeyboardHelper;
import unnamed.FormValidator;
import unnamed.FrogTracker;
import unnamed.BaseLoadingDialog;
import unnamed.Logger;
import unnamed.PasswordHasher;
import unnamed.PasswordResponse;
import unnamed.SessionManager;
import unnamed.StringResources;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.VericodeApiBase;
import unnamed.ViewId;

public class EditPasswordActivity extends BaseActivity {

    private static final String TAG = EditPasswordActivity.class.getSimpleName();
    /**
     * Bundle key for the confirm field; the other fields use "vericode" and "password".
     */
    private static final String PASSWORD_CONFIRM_KEY = TAG + ".passsword_confirm";
    private TextView vericodeButton;
    @ViewId(R.id.input_mobile)
    RichInputCell mobileInput;
    @ViewId(R.id.input_vericode)
    ActionInputCell vericodeInput;
    @ViewId(R.id.input_password_new)
    RichInputCell newPasswordInput;
    @ViewId(R.id.input_password_confirm)
    RichInputCell confirmPasswordInput;
    @ViewId(R.id.text_submit)
    private View submitButton;
    /**
     * Number of code sends in this screen's life; a nonzero value switches updateVericodeButton to
     * its after-send rules, and the count survives recreation.
     */
    int veriTimes = 0;
    /**
     * Countdown length in seconds after each send.
     */
    static int VERI_COUNTDOWN_SECONDS = 60;
    /**
     * Holds remainingSeconds and a lazily created handler, both set by startCountdown.
     */
    private CountdownTicker ticker = new CountdownTicker(this);
    private View.OnClickListener getCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FrogTracker.getInstance().logClickDeferrable("ChangePassword", "getCode", false);

            final String inputText = mobileInput.getInputText();
            if (!FormValidator.checkMobile(EditPasswordActivity.this, inputText)) {
                return;
            }

            // The request goes to the number in the locked mobile field.
            new VericodeApiBase(inputText) {
                @Override
                protected void onSuccess(Object data) {
                    super.onSuccess((Void) data);
                    onCodeSent();
                }

                @Override
                protected void onBadRequest() {
                    ToastUtils.show(R.string.tip_mobile_invalid, false);
                }

                // A 403 reply takes the same path as success, so the count, toast, countdown and
                // keyboard all run as if a code was sent.
                @Override
                protected void onForbidden() {
                    onCodeSent();
                }

                // veriTimes is raised before the countdown starts, so the button knows a send
                // happened when the countdown ends.
                private void onCodeSent() {
                    ++veriTimes;
                    ToastUtils.show("已发送短信验证码到\n" + mobileInput.getInputText(), true);
                    startCountdown(VERI_COUNTDOWN_SECONDS);
                    KeyboardHelper.showKeyboard(vericodeInput.getInputView());
                }
            }.call(EditPasswordActivity.this);
        }
    };

    /**
     * Static entry that forwards to the private button update, so code outside this class can
     * refresh it with a remaining-seconds value.
     */
    public static void refreshVericodeButton(EditPasswordActivity activity, int remaining) {
        activity.updateVericodeButton(remaining);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_edit_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the views' own state saving; onSaveInstanceState and the restore block at the
        // end of onCreate handle the text instead.
        mobileInput.getInputView().setSaveEnabled(false);
        vericodeInput.getInputView().setSaveEnabled(false);
        newPasswordInput.getInputView().setSaveEnabled(false);
        confirmPasswordInput.getInputView().setSaveEnabled(false);
        UserLogic userLogic = UserLogic.getInstance();
        mobileInput.getInputView().setText(userLogic.getAccount());
        // The number cannot be edited, so the code is always sent for the logged-in account.
        mobileInput.getInputView().setEnabled(false);
        vericodeButton = vericodeInput.getActionView();
        vericodeButton.setOnClickListener(getCodeListener);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrogTracker.getInstance().logClickDeferrable("ChangePassword", "submit", false);

                final String mobileNumber = mobileInput.getInputText();
                String vericode = vericodeInput.getInputText();
                String passwordNew = newPasswordInput.getInputText();
                String passwordConfirm = confirmPasswordInput.getInputText();

                // Empty-field checks come first, each with its own toast, before the length and
                // character rules.
                if (StringUtils2.isEmpty(vericode)) {
                    ToastUtils.show(R.string.tip_vericode_empty, false);
                    return;
                }

                if (StringUtils2.isEmpty(passwordNew)) {
                    ToastUtils.show("请输入新密码", false);
                    return;
                }

                if (StringUtils2.isEmpty(passwordConfirm)) {
                    ToastUtils.show("请重复密码", false);
                    return;
                }

                // Starts as the empty-password message, which is only kept if the labelled block
                // is skipped; each break out of the block leaves its own message.
                String errorMsg = "请输入新密码";
                String lengthTooShortTip = getString(StringResources.tip_password_too_short,
                        Integer.valueOf(6));
                String lengthTooLongTip = getString(StringResources.tip_password_too_long,
                        Integer.valueOf(32));
                // Leaving by break keeps errorMsg; running off the end leaves null when all rules
                // pass, or keeps any non-empty length result other than the too-short tip.
                label :if (!StringUtils2.isEmpty(passwordNew)) {
                    if (StringUtils2.isEmpty(passwordConfirm)) {
                        errorMsg = "请重复密码";
                        break label;
                    }

                    // check length
                    errorMsg = FormValidator.selectByLength(passwordNew, 6,
                            32, lengthTooShortTip, lengthTooLongTip);
                    // An empty result from the length check means the length is accepted, so the
                    // character rule runs next; "abcdef" passes here but fails below because it
                    // has no digit.
                    if (StringUtils2.isEmpty(errorMsg)) {
                        // check character type
                        boolean hasDigit = false, hasAlpha = false;
                        // The loop stops as soon as both a digit and a letter are seen; characters
                        // that are neither, such as symbols, are allowed but count for nothing.
                        for (int i = 0; (!hasAlpha || !hasDigit)
                                && i < passwordNew.length(); ++i) {
                            char ch = passwordNew.charAt(i);
                            if (CharUtils.isDigit(ch)) {
                                hasDigit = true;
                            } else if (CharUtils.isLetter(ch)) {
                                hasAlpha = true;
                            }
                        }
                        if (!hasAlpha || !hasDigit) {
                            errorMsg = "密码需包含数字和字母，不少于6位";
                            break label;
                        }
                    } else if (errorMsg.equals(lengthTooShortTip)) {
                        errorMsg = "密码需包含数字和字母，不少于6位";
                        break label;
                    }

                    // Reached either with an empty errorMsg after the character rule or with
                    // another length message; the match check runs only in the first case, so
                    // "abc123" against "abc124" gives the mismatch message.
                    if (!StringUtils2.isNotEmpty(errorMsg)) {
                        if (!passwordNew.equals(passwordConfirm)) {
                            errorMsg = "新密码与重复密码不一致";
                            break label;
                        }
                        errorMsg = null;
                    }
                }

                if (StringUtils2.isNotEmpty(errorMsg)) {
                    // The combined message is shown with a line break after its first clause.
                    if ("密码需包含数字和字母，不少于6位".equals(errorMsg)) {
                        ToastUtils.show("密码需包含数字和字母，\n不少于6位", false);
                    } else {
                        ToastUtils.show(errorMsg, false);
                    }
                    return;
                }

                // The code format is checked only after all password rules pass, and the validator
                // shows its own error.
                if (!FormValidator.checkVerifyCode(EditPasswordActivity.this, vericode)) {
                    return;
                }

                final String encoded_password;
                try {
                    // Only the hashed password is sent; if hashing throws, the error is logged and
                    // nothing is submitted.
                    encoded_password = PasswordHasher.hash(passwordNew);
                } catch (Exception e) {
                    Logger.error(EditPasswordActivity.this, "", e);
                    return;
                }

                new ChangePasswordApi(mobileNumber, vericode, encoded_password) {
                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess((Void) data);
                        ToastUtils.show("修改密码成功", true);
                        UserLogic userLogic = UserLogic.getInstance();
                        // After success the stored token is cleared, the login type is set to
                        // password and the session is logged out, which ends the old session.
                        userLogic.clearToken();
                        userLogic.setLoginType(LoginType.PASSWORD);
                        SessionManager sessionManager = SessionManager.getInstance();
                        sessionManager.logout(EditPasswordActivity.this);
                    }

                    @Override
                    protected Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
                        return PasswordResponse.class;
                    }
                }.call(EditPasswordActivity.this);
            }
        });

        // Restores text, send count and countdown; getInt returns 0 for a missing key, which
        // matches veri_times being saved only when nonzero.
        if (savedInstanceState != null) {
            vericodeInput.getInputView().setText(savedInstanceState.getString("vericode"));
            newPasswordInput.getInputView().setText(savedInstanceState.getString("password"));
            confirmPasswordInput.getInputView().setText(
                    savedInstanceState.getString(PASSWORD_CONFIRM_KEY));
            veriTimes = savedInstanceState.getInt("veri_times");
            int remaining = savedInstanceState.getInt("ticker");
            // A positive saved value resumes the countdown where it stopped, so 42 seconds left
            // continues from 42; otherwise the button is reset.
            if (remaining > 0) {
                startCountdown(remaining);
            } else {
                updateVericodeButton(0);
            }
        } else {
            updateVericodeButton(0);
        }
    }

    @Override
    public final String getFrogPage() {
        return "ChangePassword";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("vericode", vericodeInput.getInputText());
        outState.putString("password", newPasswordInput.getInputText());
        outState.putString(PASSWORD_CONFIRM_KEY, confirmPasswordInput.getInputText());
        // Zero is not stored, since a missing key reads back as 0.
        if (veriTimes != 0) {
            outState.putInt("veri_times", veriTimes);
        }
        // ticker is set when the field is initialized, so its remaining seconds are saved every
        // time, zero included.
        if (ticker != null) {
            outState.putInt("ticker", ticker.remainingSeconds);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(submitButton, R.drawable.selector_bg_btn);
        ThemePlugin.getInstance().applyTextColor((TextView) submitButton, R.color.text_btn);
    }

    private void startCountdown(int seconds) {
        // Creates the handler on first use and reuses it after that.
        CountdownTicker ticker = this.ticker;
        if (ticker.handler == null) {
            ticker.handler = new CountdownHandler(ticker);
        }
        ticker.remainingSeconds = seconds;
        // Removing any pending message 1 before sending a new one stops a restart from running two
        // ticks side by side.
        ticker.handler.removeMessages(1);
        ticker.handler.sendEmptyMessage(1);
    }

    private void updateVericodeButton(int remaining) {
        // mobileLen holds the length of the code field's text.
        int mobileLen = vericodeInput.getInputText().length();
        // A positive remaining value shows the waiting label with the seconds left and disables
        // the button.
        if (remaining <= 0) {
            // Before any send, the button is enabled only while the code field is empty.
            if (veriTimes == 0) {
                vericodeButton.setText("获取验证码");
                boolean enabled = (mobileLen > 0) ? false : true;
                vericodeButton.setEnabled(enabled);
            } else {
                if (mobileLen > 0) {
                    // After a send, the button is enabled again once the countdown ends, even
                    // when the code field is not empty.
                    if (vericodeButton.getText().charAt(0) == '请') {
                        vericodeButton.setText("获取验证码");
                    } else {
                        vericodeButton.setText("获取验证码");
                    }
                    vericodeButton.setEnabled(true);
                } else {
                    vericodeButton.setText("获取验证码");
                    vericodeButton.setEnabled(true);
                }
            }
        } else {
            vericodeButton.setText("请等待(" + remaining + ")");
            vericodeButton.setEnabled(false);
        }
    }
}
