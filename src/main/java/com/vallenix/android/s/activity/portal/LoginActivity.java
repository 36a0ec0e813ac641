/*
 * Login screen with two pager pages, verification-code login and password login. Their fragments
 * are built lazily by fragmentFactory or bound in onFragmentAttached, and each is given the shared
 * loginCallback. Through that callback the fragments switch pages, read the stored account and
 * start logins via SharedLoginHelper. On resume it shows any pending "message" extra in a dialog,
 * then waits until both fragments exist before trying a shared login that fills in the password
 * page. A dialog-click broadcast from RegisterPromptDialog switches pages the same way
 * switchToCodeLogin does.
 */
package com.vallenix.android.s.activity.portal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.s.activity.portal.LoginPagerAdapter.PageType;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.question.PagerFragmentViewPager;

import info.app.client.R;

import unnamed.LocalBroadcastRegistry;
import unnamed.CodeLoginFragment;
import unnamed.DialogButtonClickEvent;
import unnamed.LoginFragmentFactory;
import unnamed.FrogTracker;
import unnamed.KeyboardHelper;
import unnamed.LoginAccount;
import unnamed.LoginCallback;
import unnamed.LoginDialogTask;
import unnamed.MessageDialogFragment;
import unnamed.PasswordLoginFragment;
import unnamed.RegisterPromptDialog;
import unnamed.SessionCleaner;
import unnamed.SharedDataCache;
import unnamed.SharedLoginHelper;
import unnamed.UserLogic;
import unnamed.ViewId;

public class LoginActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    BackBar titleBar;
    @ViewId(R.id.pager)
    PagerFragmentViewPager pager;

    private LoginPagerAdapter pagerAdapter;
    /**
     * Caches each fragment in the activity's fields, so repeated requests for a position return
     * the same instance; any position other than the VERICODE ordinal gets the password fragment.
     */
    private LoginFragmentFactory fragmentFactory = new LoginFragmentFactory() {
        @Override
        public final Fragment createFragment(int position) {
            Fragment fragment;
            if (position == PageType.VERICODE.ordinal()) {
                if (vericodeFragment == null) {
                    vericodeFragment = new CodeLoginFragment();
                    vericodeFragment.loginCallback = loginCallback;
                }
                fragment = vericodeFragment;
            } else {
                if (passwordFragment == null) {
                    passwordFragment = new PasswordLoginFragment();
                    passwordFragment.loginCallback = loginCallback;
                }
                fragment = passwordFragment;
            }
            return fragment;
        }
    };

    /**
     * Both stay null until the pager creates that page or the fragment attaches; switchPage
     * dereferences both and tryShareLogin waits for both.
     */
    CodeLoginFragment vericodeFragment;
    PasswordLoginFragment passwordFragment;
    SharedLoginHelper shareLoginHelper;

    LoginCallback loginCallback = new LoginCallback() {

        @Override
        public final void switchToCodeLogin() {
            switchPage();
        }

        @Override
        public final String validateAccount(ApeRegUtils.AccountType expectedAccountType) {
            String account = UserLogic.getInstance().getAccount();
            if (expectedAccountType == null || expectedAccountType == ApeRegUtils.getAccountType(account)) {
                return account;
            }
            return "";
        }

        @Override
        public final void login(ApeRegUtils.AccountType accountType, String account, ApeRegUtils.LoginType loginType, String password, final String tag) {
            // The "from" extra of the launch intent is passed both as a flag and as the referrer,
            // and the caller's tag is returned to the helper on success.
            shareLoginHelper.loginWithAccount(hasFromSource(), accountType, account, loginType, password, new LoginDialogTask() {
                @Override
                public final String onSuccessTag() {
                    return tag;
                }

                @Override
                public final String getReferrer() {
                    return getFrom();
                }
            });
        }

        @Override
        public final boolean isPageSelected(int position) {
            return pager.getCurrentItem() == position;
        }

        @Override
        public final void selectPage(int position) {
            // Same title and validation steps as onPageSelected below; the fragment call is
            // skipped when that page has not been created yet.
            if (position == PageType.VERICODE.ordinal()) {
                titleBar.setTitle(R.string.login_register);
                if (vericodeFragment != null) {
                    vericodeFragment.validateMobile(true);
                }
            } else {
                titleBar.setTitle(R.string.login);
                if (passwordFragment != null) {
                    passwordFragment.validateAccount(true);
                }
            }
        }
    };

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registering this action is what routes dialog clicks into handleIntent.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.portal_activity_login;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Assumes every delivered intent has a non-null action; only clicks from
        // RegisterPromptDialog switch pages, and other actions go to the base class.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            if (new DialogButtonClickEvent(intent).matchesDialog(this, RegisterPromptDialog.class)) {
                switchPage();
            }
        } else {
            super.handleIntent(intent);
        }
    }

    protected final void onPreLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is used here, so it must already be bound once super.onCreate returns.
        shareLoginHelper = new SharedLoginHelper(this);
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), fragmentFactory);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                if (position == PageType.VERICODE.ordinal()) {
                    titleBar.setTitle(R.string.login_register);
                    if (vericodeFragment != null) {
                        vericodeFragment.validateMobile(true);
                    }
                } else {
                    titleBar.setTitle(R.string.login);
                    if (passwordFragment != null) {
                        passwordFragment.validateAccount(true);
                    }
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        // The start page is chosen only on a fresh launch, so a restored pager keeps its page.
        // Index 0 is the VERICODE page; a PASSWORD login type gives ordinal 1, and any other type
        // keeps 0 without logging an event.
        if (savedInstanceState == null) {
            LoginType loginType = UserLogic.getInstance().getLoginType();
            int index = 0;
            if (loginType == LoginType.VERICODE) {
                FrogTracker.getInstance().logEventDeferrable("LoginRegister/CodeLogin", "enter", false);
            } else if (loginType == LoginType.PASSWORD) {
                index = PageType.PASSWORD.ordinal();
                FrogTracker.getInstance().logEventDeferrable("LoginRegister/PasswordLogin", "enter", false);
            }
            pager.setCurrentItem(index);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a "from" extra the user returns to LoginRegisterActivity with a fade; with one,
        // the cached pending image is cleared before closing.
        if (!hasFromSource()) {
            startActivity(new Intent(this, LoginRegisterActivity.class));
            overridePendingTransition(android.R.anim.fade_in, R.anim.activity_out);
        } else {
            SharedDataCache.getInstance().pendingImage = null;
        }
        super.onBackPressed();
        // getFrogPage still reads the pager's current page after the back handling.
        FrogTracker.getInstance().logClickDeferrable(getFrogPage(), "back", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is removed once shown, so the dialog appears on one resume only, not on every
        // later one.
        if (getIntent() != null && getIntent().getStringExtra("message") != null) {
            Bundle dialogArgs = new Bundle();
            dialogArgs.putString("message", getIntent().getStringExtra("message"));
            controller.showDialog(MessageDialogFragment.class, dialogArgs);
            getIntent().removeExtra("message");
        }
        // Runs on every resume, so a shared login is retried each time the screen returns.
        tryShareLogin();
    }

    @Override
    public final void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {
        super.onFragmentAttached(fragment, savedInstanceState);
        if (fragment instanceof CodeLoginFragment) {
            vericodeFragment = (CodeLoginFragment) fragment;
            vericodeFragment.loginCallback = loginCallback;
        } else if (fragment instanceof PasswordLoginFragment) {
            passwordFragment = (PasswordLoginFragment) fragment;
            passwordFragment.loginCallback = loginCallback;
        }
    }

    @Override
    public final String getFrogPage() {
        // Any page other than the VERICODE one is reported as password login.
        return pager.getCurrentItem() == PageType.VERICODE.ordinal() ? "LoginRegister/CodeLogin" : "LoginRegister/PasswordLogin";
    }

    /**
     * Requires both fragments to exist. From the code page the mobile input is copied into the
     * password page's account field; from the password page the account is copied back only if its
     * type is MOBILE, otherwise the code page's input is left as it is.
     */
    void switchPage() {
        if (pager.getCurrentItem() == PageType.VERICODE.ordinal()) {
            // copy the account, switch to password login.
            String account = vericodeFragment.mobileInput.getInputText();
            passwordFragment.accountInput.getInputView().setText(account);
            passwordFragment.passwordInput.requestInputFocus();
            pager.setCurrentItem(PageType.PASSWORD.ordinal(), true);
        } else {
            // copy a mobile account, switch to register login.
            String account = passwordFragment.accountInput.getInputText();
            if (ApeRegUtils.getAccountType(account) == ApeRegUtils.AccountType.MOBILE) {
                vericodeFragment.mobileInput.getInputView().setText(account);
                vericodeFragment.vericodeInput.requestInputFocus();
            }
            pager.setCurrentItem(PageType.VERICODE.ordinal(), true);
        }
    }

    /**
     * Re-posts itself on the pager every 50 ms until both fragments exist, since onSuccess below
     * writes into the password fragment.
     */
    void tryShareLogin() {
        // wait until both login pages have been created
        if (vericodeFragment == null || passwordFragment == null) {
            pager.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    tryShareLogin();
                }
            }, 50L);
            return;
        }

        // The account object is read again later through providerName for the dialog arguments, so
        // the same instance is passed to both calls.
        final LoginAccount account = new LoginAccount();
        if (SharedLoginHelper.hasSharedLogin(account)) {
            FrogTracker.getInstance().logEventDeferrable("Login/ShareLogin", "qualified", false);
            // The task shows SessionCleaner with the provider's arguments and asks for a 2000 ms
            // delay, tagging success as "SharedLogin".
            shareLoginHelper.loginWithShared(account, new LoginDialogTask() {
                @Override
                public final String onSuccessTag() {
                    return "SharedLogin";
                }

                @Override
                public final Class<? extends DialogFragment> getDialogClass() {
                    return SessionCleaner.class;
                }

                @Override
                public final Bundle getDialogArgs() {
                    return SessionCleaner.createArgs(account.providerName);
                }

                @Override
                public final long getDelayMillis() {
                    return 2000L;
                }

                @Override
                public final void onSuccess(String accountNo) {
                    // Moves to the password page if it is not showing, fills in the returned
                    // account number and a fixed password string, and hides the keyboard over the
                    // password field.
                    int currentItem = pager.getCurrentItem();
                    int passwordIndex = PageType.PASSWORD.ordinal();
                    if (passwordIndex != currentItem) {
                        pager.setCurrentItem(passwordIndex);
                    }
                    PasswordLoginFragment fragment = passwordFragment;
                    fragment.accountInput.getInputView().setText(accountNo);
                    fragment.passwordInput.getInputView().setText("10201020");
                    KeyboardHelper.hideKeyboard(LoginActivity.this, fragment.passwordInput.getInputView());
                    FrogTracker.getInstance().logEventDeferrable("Login/ShareLogin", "start", false);
                }
            });
        }
    }

    /**
     * True only when the launch intent carries a "from" extra.
     */
    final boolean hasFromSource() {
        return getFrom() != null;
    }

    final String getFrom() {
        // Assumes getIntent is non-null.
        return getIntent().getStringExtra("from");
    }
}
