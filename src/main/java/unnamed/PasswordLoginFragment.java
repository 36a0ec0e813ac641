/*
 * Handles login with an account and a password; ApeRegUtils.getAccountType decides which kind of
 * account was entered. A password stored by UserLogic is shown as fixed placeholder text and kept
 * in savedPassword, and the first edit of the password field clears both. The login button checks
 * the account and the password length, hashes a typed password with PasswordHasher and passes the
 * result to loginCallback. Field text and savedPassword are saved and restored by hand, and
 * account checks show their result in messageView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.common.util.ApeRegUtils.AccountType;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.s.activity.portal.LoginPagerAdapter.PageType;
import com.vallenix.android.uni.ui.input.RichInputCell;

import info.app.main.R;

// 密码登录
public final class PasswordLoginFragment extends BaseFragment {
    /**
     * Acts only when the account field becomes empty, putting the account hint back in messageView
     * without moving focus.
     */
    private class EmptyAccountWatcher implements TextWatcher {
        private EmptyAccountWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start,
                int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start,
                int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                PasswordLoginFragment.this.validateAccount(false);
            }
        }
    }

    public LoginCallback loginCallback;
    @ViewId(R.id.input_account)
    public RichInputCell accountInput;
    @ViewId(R.id.message)
    TextView messageView;
    @ViewId(R.id.input_password)
    public RichInputCell passwordInput;

    @ViewId(R.id.text_switch_login)
    private TextView switchLoginView;

    @ViewId(R.id.text_login)
    private TextView loginButton;

    /**
     * Stored password from UserLogic, sent as it is in place of the placeholder. Null or empty
     * means the field holds what the user typed.
     */
    String savedPassword;


    public PasswordLoginFragment() {
        this.savedPassword = null;
    }

    @Override
    protected final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.portal_fragment_password_login, null, false);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The views don't save their own text; onSaveInstanceState and onActivityCreated carry the
        // field contents and savedPassword.
        this.accountInput.getInputView().setSaveEnabled(false);
        this.passwordInput.getInputView().setSaveEnabled(false);
        // Both inputs share one delegate, so a true signal from either one checks the account
        // again.
        this.accountInput.setDelegate(this.accountListener);
        this.passwordInput.setDelegate(this.accountListener);
        this.accountInput.getInputView().addTextChangedListener(
                    this.accountWatcher);
            this.passwordInput.getInputView().addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s,
                                int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s,
                                int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Any edit while a stored password is in use clears the whole field,
                            // so the placeholder can't be extended and the next login hashes what
                            // is typed.
                            if (StringUtils2.isNotEmpty(
                                    PasswordLoginFragment.this.savedPassword)) {
                                s.clear();
                                PasswordLoginFragment.this.savedPassword = null;
                            }
                        }
                    });
            this.loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrogTracker.getInstance().logClickDeferrable(
                            "LoginRegister/PasswordLogin", "login", false);
                    KeyboardHelper.hideKeyboard(
                            PasswordLoginFragment.this.getActivity(),
                            PasswordLoginFragment.this.messageView);
                    String account = PasswordLoginFragment.this.accountInput
                            .getInputText();
                    String password = PasswordLoginFragment.this.passwordInput
                            .getInputText();
                    // An empty account, then an empty password, are rejected first, each with its
                    // own toast and tracking event.
                    if (StringUtils2.isEmpty(account)) {
                        FrogTracker.getInstance().logEventDeferrable(
                                "LoginRegister/PasswordLogin/PasswordLogin",
                                "blankaccount", false);
                        ToastUtils.show(R.string.tip_account_empty, false);
                    } else if (StringUtils2.isEmpty(password)) {
                        FrogTracker.getInstance().logEventDeferrable(
                                "LoginRegister/PasswordLogin/PasswordLogin",
                                "blankpassword", false);
                        ToastUtils.show(R.string.tip_password_empty, false);
                    } else {
                        AccountType accountType = ApeRegUtils
                                .getAccountType(account);
                        // The account is checked against its detected type. The error text is
                        // compared with resource strings only to choose the tracking event, and
                        // any non-empty error is shown as a toast.
                        String temp = FormValidator.getAccountError(
                                PasswordLoginFragment.this.getActivity(),
                                accountType, account);
                        if (StringUtils2.isNotEmpty(temp)) {
                            if (temp.equals(PasswordLoginFragment.this
                                    .getString(R.string.tip_email_invalid))) {
                                FrogTracker.getInstance().logEventDeferrable(
                                        "LoginRegister/PasswordLogin/PasswordLogin",
                                        "invalidemail", false);
                            } else if (temp
                                    .equals(PasswordLoginFragment.this
                                            .getString(R.string.tip_mobile_invalid))) {
                                FrogTracker.getInstance().logEventDeferrable(
                                        "LoginRegister/PasswordLogin/PasswordLogin",
                                        "invalidphone", false);
                            } else if (temp
                                    .equals(PasswordLoginFragment.this
                                            .getString(R.string.tip_account_invalid))) {
                                FrogTracker.getInstance().logEventDeferrable(
                                        "LoginRegister/PasswordLogin/PasswordLogin",
                                        "invalidaccount", false);
                            }
                            ToastUtils.show(temp, false);
                        } else {
                            Context context = PasswordLoginFragment.this
                                    .getActivity();
                            // passwordTip starts as the empty-password tip but is always replaced,
                            // because the password was already checked to be non-empty above.
                            String passwordTip = context
                                    .getString(R.string.tip_password_empty);
                            String tooShortTip = context.getString(
                                    R.string.tip_password_too_short,
                                    new Object[] { Integer.valueOf(6) });
                            String tooLongTip = context.getString(
                                    R.string.tip_password_too_long,
                                    new Object[] { Integer.valueOf(32) });
                            if (!StringUtils2.isEmpty(password)) {
                                // selectByLength gets the bounds 6 and 32 and two tips built from
                                // those same numbers; any non-empty result blocks login and is
                                // shown.
                                passwordTip = FormValidator.selectByLength(
                                        password, 6, 32, tooShortTip,
                                        tooLongTip);
                            }
                            if (StringUtils2.isNotEmpty(passwordTip)) {
                                FrogTracker.getInstance().logEventDeferrable(
                                        "LoginRegister/PasswordLogin/PasswordLogin",
                                        "wrongpassword", false);
                                ToastUtils.show(passwordTip, false);
                            } else {
                                // A typed password is hashed before it is passed on, and a stored
                                // one is passed unchanged. Any hashing exception is rethrown
                                // unchecked.
                                if (StringUtils2
                                        .isEmpty(PasswordLoginFragment.this.savedPassword))
                                    try {
                                        password = PasswordHasher
                                                .hash(password);
                                    } catch (Exception ex) {
                                        throw new RuntimeException(ex);
                                    }
                                else {
                                    password = PasswordLoginFragment.this.savedPassword;
                                }
                                PasswordLoginFragment.this.loginCallback
                                        .login(accountType, account,
                                                LoginType.PASSWORD,
                                                password,
                                                "LoginRegister/PasswordLogin");
                            }
                        }
                    }
                }
            });
            this.switchLoginView
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrogTracker.getInstance().logClickDeferrable(
                                            "LoginRegister/PasswordLogin",
                                            "codelogin", false);
                            // Page switching is handed to loginCallback.
                            PasswordLoginFragment.this.loginCallback
                                    .switchToCodeLogin();
                        }
                    });
        }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The text is restored before savedPassword is set, so an attached password watcher
            // still sees the old null value and doesn't clear the restored placeholder.
            this.accountInput.getInputView().setText(
                    savedInstanceState.getString("account"));
            this.passwordInput.getInputView().setText(
                    savedInstanceState.getString("password"));
            this.savedPassword = savedInstanceState
                    .getString("saved_password");
        } else {
            this.accountInput.getInputView().setText(
                    this.loginCallback.validateAccount(null));
            // The placeholder appears only when a stored password exists. savedPassword is
            // assigned after setText for the same reason as above.
            UserLogic.getInstance();
            String storedPassword = UserLogic.getPassword();
            if (StringUtils2.isNotEmpty(storedPassword))
                this.passwordInput.getInputView().setText("acmedemo");
            this.savedPassword = storedPassword;
        }
        // When loginCallback reports this page's index as selected, selectPage is called with that
        // same index.
        if (this.loginCallback
                .isPageSelected(PageType.PASSWORD
                        .ordinal()))
            this.loginCallback
                    .selectPage(PageType.PASSWORD.ordinal());
    }

    private BooleanCallback accountListener = new BooleanCallback() {
        @Override
        public void onChanged(boolean selected) {
            if (selected)
                validateAccount(false);
        }
    };
    /**
     * Field initialisers run at construction, so both listeners exist before initViews attaches
     * them.
     */
    private EmptyAccountWatcher accountWatcher = new EmptyAccountWatcher();

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("account", this.accountInput.getInputText());
        outState
                .putString("password", this.passwordInput.getInputText());
        // Only a non-null stored password is saved; on restore, getString then returns null.
        if (this.savedPassword != null)
            outState.putString("saved_password", this.savedPassword);
    }

    /**
     * Like CodeLoginFragment.validateMobile, for any account type. An empty account shows the hint
     * and focuses the account input. An error is shown in the wrong-text colour and focus stays on
     * the account input. A valid account shows the hint and moves the keyboard to the password
     * input. The keyboard moves only when showFocus is true.
     */
    public final void validateAccount(boolean showFocus) {
        String account = this.accountInput.getInputText();
        if (StringUtils2.isEmpty(account)) {
            showAccountHint();
            if (showFocus)
                KeyboardHelper.showKeyboard(this.accountInput.getInputView());
        } else {

            AccountType accountType = ApeRegUtils
                    .getAccountType(account);
            String temp = FormValidator.getAccountError(
                    PasswordLoginFragment.this.getActivity(), accountType,
                    account);
            if (StringUtils2.isNotEmpty(temp)) {
                showMessage(temp, R.color.text_wrong);
                if (showFocus)
                    KeyboardHelper.showKeyboard(this.accountInput.getInputView());
            } else {
                showAccountHint();
                if (showFocus)
                    KeyboardHelper.showKeyboard(this.passwordInput.getInputView());
            }
        }
    }

    private void showAccountHint() {
        showMessage("支持Acme学习/Acme课堂/Acme答疑帐号登录", R.color.text_019);
    }

    /**
     * The colour is applied each time, so a hint shown after an error loses the error colour.
     */
    private void showMessage(String message, int colorId) {
        this.messageView.setText(message);
        ThemePlugin.getInstance().applyTextColor(this.messageView, colorId);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin themePlugin = ThemePlugin.getInstance();
        themePlugin.applyAltBackground((View) this.messageView, R.color.bg_003);
        themePlugin.applyAltBackground((View) this.loginButton,
                R.drawable.selector_bg_btn);
        themePlugin.applyTextColor(this.loginButton, R.color.text_btn);
        themePlugin.applyTextColor(this.switchLoginView, R.color.text_102);
    }
}
