/*
 * Robolectric tests that drive the app's portal screens against the stub server from TestSupport:
 * launch routing, password and SMS-code login, profile completion, logout, crash relaunch and
 * login through a sibling app's shared account. The static helpers chain together. launch or
 * passwordLogin return the screen that has just been acted on, and after follows the started
 * screens to the one that results. PortalHomeTest reuses these helpers. Tests read and change the
 * server's JSON db through TestSupport.server().state() and share the process-wide session and
 * preference stores.
 */
package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.UserInfoEditActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.s.data.misc.BaseSection;
import com.vallenix.android.s.provider.SharedAccountProvider;
import com.vallenix.android.uni.ui.input.ActionInputCell;
import com.vallenix.android.uni.ui.input.RichInputCell;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionManager;
import unnamed.UniPrefStore;
import unnamed.UserLogic;

/** Portal jobs: launch routing, SMS and password login, shared login, profile, log out (the guest trial is StartTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalAccountTest {

    /** A fresh install: the tests share one process, whose stores outlive each test's application. */
    @Before
    @After
    public void freshInstall() {
        // Runs both before and after every test, so no test inherits or leaves a signed-in user or
        // stored preferences.
        TestSupport.quiesce();
        SessionManager.clearUserData(true);
        UniPrefStore.getPrefs().edit().clear().commit();
    }

    static Activity launch() {
        TestSupport.server();
        // With no account stored this returns the login/register screen. After a logout it returns
        // LoginActivity, as launchRoutesByAccountAndLogoutReturnsToLogin checks.
        return TestSupport.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /** Follows the screens started from the given one (the route back through WelcomeActivity) to the next other screen. */
    static Activity after(Activity from) {
        Activity next = TestSupport.next(from);
        // A login ends back on WelcomeActivity, which routes onward, so one extra step is taken.
        // For example, LoginActivity to WelcomeActivity to HomeActivity yields HomeActivity.
        return next instanceof WelcomeActivity ? TestSupport.next(next) : next;
    }

    /** The server's account of the given phone. */
    static JsonObject account(String phone) {
        // Matches on the serialized text, so the phone must equal the stored value exactly. The
        // object returned is the db's own, which lets callers poll it for later server writes.
        for (JsonElement account : TestSupport.server().state().db.getAsJsonArray("accounts")) {
            if (account.toString().contains("\"phone\":\"" + phone + "\"")) return account.getAsJsonObject();
        }
        // No account with that phone gives null.
        return null;
    }

    /**
     * The id must name a RichInputCell; the text goes into its inner input view.
     */
    static void type(Activity a, int id, String text) {
        ((RichInputCell) a.findViewById(id)).getInputView().setText(text);
    }

    /**
     * A depth-first, pre-order search for the first TextView whose whole text equals the given
     * one. A search that finds nothing returns null.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition makes a leaf view end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(Activity a, String text) {
        View view = find(a.getWindow().getDecorView(), text);
        // The matched text is often a label inside a clickable row. The walk climbs to the nearest
        // ancestor that takes the click, or to a CompoundButton, which handles its own clicks. If
        // the text is absent, the test ends with an exception.
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** From launch to the password page, where the given account logs in. */
    static Activity passwordLogin(String phone, String password) {
        Activity register = launch();
        register.findViewById(R.id.text_login_register).performClick();
        Activity login = TestSupport.next(register);
        // The login screen fills its pages after it starts, so the fields are waited for before
        // any click.
        TestSupport.waitUntil(() -> login.findViewById(R.id.input_password) != null);
        login.findViewById(R.id.text_switch_login).performClick();
        type(login, R.id.input_account, phone);
        type(login, R.id.input_password, password);
        // Only the login is tapped here. Callers check the outcome themselves: a toast on this
        // screen, or the next screen through after.
        login.findViewById(R.id.text_login).performClick();
        return login;
    }

    @Test
    public void passwordLoginAndWrongPasswordRefused() {
        Activity login = passwordLogin("13800000001", "abc999");
        // The toast text is a CharSequence and may be absent, so String.valueOf turns it into a
        // String. A missing toast reads as "null", and the wait keeps polling.
        TestSupport.waitUntil(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!UserLogic.getInstance().isLoggedIn());
        // The refused login leaves the same screen usable, so the right password is retried there.
        type(login, R.id.input_password, "abc123");
        login.findViewById(R.id.text_login).performClick();
        assertEquals(HomeActivity.class, after(login).getClass());
        assertEquals(1001, UserLogic.getInstance().getUser().getId());
    }

    /** The session dropped (as a 401 drops it), the password kept: the password page logs in again with it. */
    @Test
    public void storedPasswordLogsInAgain() {
        after(passwordLogin("13800000001", "abc123"));
        TestSupport.quiesce();
        // Only the session is cleared; the preferences keep the saved password that the password
        // page reuses.
        SessionManager.clearUserData(true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_switch_login).performClick();
        // No account or password is typed; the page logs in with what it kept.
        login.findViewById(R.id.text_login).performClick();
        assertEquals(HomeActivity.class, after(login).getClass());
    }

    @Test
    public void codeLoginRegistersThenProfileCompletedReachesHome() throws Exception {
        Activity register = launch();
        register.findViewById(R.id.text_login_register).performClick();
        Activity login = TestSupport.next(register);
        TestSupport.waitUntil(() -> login.findViewById(R.id.input_vericode) != null);
        type(login, R.id.input_mobile, "13800000009");
        ((ActionInputCell) login.findViewById(R.id.input_vericode)).getActionView().performClick();
        TestSupport.waitUntil(() -> TestSupport.server().state().smsCode("13800000009") != null);
        // A code other than the server's is sent first, to see the wrong-code toast.
        type(login, R.id.input_vericode, "000000");
        TestSupport.shot(login, new java.io.File("target", "code-login.png"));
        login.findViewById(R.id.text_login_register).performClick();
        TestSupport.waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(login, R.id.input_vericode, TestSupport.server().state().smsCode("13800000009"));
        login.findViewById(R.id.text_login_register).performClick();
        // An unknown number is registered and sent to the profile editor, not home.
        Activity edit = after(login);
        assertEquals(UserInfoEditActivity.class, edit.getClass());
        // Before a phase is picked, Done shows but is disabled and the exam-year cell is hidden.
        assertTrue(find(edit.getWindow().getDecorView(), "Done").isShown() && !find(edit.getWindow().getDecorView(), "Done").isEnabled()
                && !edit.findViewById(R.id.cell_quiz_year).isShown());
        Activity home = completeProfile(edit, "初中", "初中");
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals(1, UserLogic.getInstance().getUserInfo().getPhaseId());
        String info = account("13800000009").get("info").toString();
        // The assertion message is the stored info, so a failure shows what the server saved.
        assertTrue(info, info.contains("\"phaseId\":1") && info.contains("小新") && info.contains("chuzhongInfo") && info.contains("中考通用"));
        TestSupport.waitUntil(() -> TestSupport.texts(home).contains("数学"));
        // the new user's first sync hands the server's minimum version, which this version meets: no force update
        TestSupport.quiesce();
        assertNull(PortalHomeTest.dialog((HomeActivity) home, unnamed.ForceUpdateDialog.class));
    }

    /** The profile editor filled in: the phase, its first exam year, a nickname and a school found by the word; the home screen. */
    static Activity completeProfile(Activity edit, String phase, String schoolWord) {
        View done = find(edit.getWindow().getDecorView(), "Done");
        View year = edit.findViewById(R.id.cell_quiz_year);
        // Picking the phase is what reveals the year and school cells.
        tap(edit, phase);
        // The cells are clicked only after layout gives them a height.
        TestSupport.waitUntil(() -> year.getHeight() > 0 && edit.findViewById(R.id.cell_school).getHeight() > 0);
        ((ViewGroup) ((ViewGroup) year).getChildAt(1)).getChildAt(0).performClick();
        type(edit, R.id.input_nick, "小新");
        edit.findViewById(R.id.cell_school).performClick();
        Activity school = TestSupport.next(edit);
        ((TextView) school.findViewById(R.id.text_input)).setText(schoolWord);
        ListView list = school.findViewById(R.id.list_view);
        // A one-slot array, because the lambda can only write to an effectively final holder.
        int[] at = {-1};
        TestSupport.waitUntil(() -> {
            // The search results arrive asynchronously and mix section headers with schools; the
            // first non-header row is the one chosen.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                BaseSection item = (BaseSection) list.getAdapter().getItem(i);
                if (item != null && !item.isSection()) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        int row = at[0];
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        TestSupport.waitUntil(school::isFinishing);
        // The school picker was built on its own, so its result code and intent are delivered to
        // the editor by hand.
        shadowOf(edit).receiveResult(school.getIntent(), shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        // Done enables only once every field is filled.
        TestSupport.waitUntil(() -> done.isEnabled() && done.getWidth() > 0);
        done.performClick();
        return after(edit);
    }

    /** Logs the user out from the settings reached through the Mine tab; the next screen is returned. */
    static Activity logout(Activity home) {
        // The Mine tab holds the settings cell, which appears after the tab fills.
        home.findViewById(R.id.misc_tab_container).performClick();
        TestSupport.waitUntil(() -> home.findViewById(R.id.cell_settings) != null);
        home.findViewById(R.id.cell_settings).performClick();
        Activity settings = TestSupport.next(home);
        settings.findViewById(R.id.btn_logout).performClick();
        return after(settings);
    }

    @Test
    public void launchRoutesByAccountAndLogoutReturnsToLogin() {
        Activity login = passwordLogin("13800000001", "abc123");
        Activity home = after(login);
        assertEquals(HomeActivity.class, home.getClass());
        // The login led the server to record an active stat.
        assertTrue(TestSupport.server().state().db.getAsJsonArray("stats").toString().contains("active"));
        // A second launch with the session kept routes straight home.
        assertEquals(HomeActivity.class, after(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getClass());
        assertEquals(LoginActivity.class, logout(home).getClass());
        assertTrue(!UserLogic.getInstance().isLoggedIn());
        // After a logout, launch routes to LoginActivity rather than the register screen.
        assertEquals(LoginActivity.class, launch().getClass());
    }

    /** A crash on the main thread schedules the start screen's relaunch (here told to close), then the process exits. */
    @Test
    public void crashSchedulesRelaunch() {
        Activity register = launch();
        SecurityManager system = System.getSecurityManager();
        // This manager turns System.exit into a SecurityException so the test process survives.
        // Its empty checkPermission lets every other check pass, including the restore in the
        // finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The installed crash handler is called directly, as a main-thread crash would call
            // it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
            // Reaching this line means the handler returned without trying to exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exited) {
            assertEquals("exit 1", exited.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        // The relaunch is the AlarmManager's next scheduled alarm; its PendingIntent carries the
        // intent checked below.
        PendingIntent relaunch = shadowOf(register.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        Intent intent = shadowOf(relaunch).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("com.vallenix.android.common.exit.application", false));
        // Android 12+ refuses a PendingIntent without a mutability flag from an app targeting SDK 31+
        assertTrue(register.getApplicationInfo().targetSdkVersion < 31
                || (shadowOf(relaunch).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
    }

    /** The sibling app's provider stands in for the other app: it shares what this app's provider gave. */
    public static class SiblingProvider extends SharedAccountProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider. It holds the two
         * columns that were read from this app's own provider.
         */
        static String[] shared;

        @Override
        protected String[] getAccountCredentials() {
            return shared;
        }
    }

    @Test
    public void sharedAccountGivenAndOneTapLogin() {
        Activity home = after(passwordLogin("13800000001", "abc123"));
        // This app's provider, queried while logged in, gives the account's first two columns.
        Cursor c = home.getContentResolver().query(Uri.parse("content://info.o2147.zfd903g.sharedaccount/account"), null, null, null, null);
        assertTrue(c.moveToFirst());
        SiblingProvider.shared = new String[] {c.getString(0), c.getString(1)};
        assertEquals("13800000001", SiblingProvider.shared[0]);
        logout(home);
        // The wipe after logout makes a fresh install that keeps only the sibling's shared
        // account.
        SessionManager.clearUserData(true);
        UniPrefStore.getPrefs().edit().clear().commit();
        // Registered under the sibling's authority, so the app finds the shared credentials there.
        Robolectric.setupContentProvider(SiblingProvider.class, "com.vallenix.android.solar.provider.SharedAccount");
        Activity register = launch();
        // One idle second lets the start screen move on to LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = TestSupport.next(register);
        assertEquals(LoginActivity.class, login.getClass());
        // Three more idle seconds let the one-tap login finish, and it ends as account 1001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class, after(login).getClass());
        assertEquals(1001, UserLogic.getInstance().getUser().getId());
    }
}
