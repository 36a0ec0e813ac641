/*
 * Drives the app's screens under Robolectric as a user would, from a fresh install or a password
 * login through to the screen under test, and checks both what those screens show and what reaches
 * the test server's JSON database. The helpers chain: fromHome resets the app and opens home, tap
 * waits for a view and returns the screen it opens, and see, confirm, enter and find poll or walk
 * the view tree until a text, dialog or view turns up. Several tests edit the server's db object
 * directly, so each of them deep-copies the arrays it touches and puts them back in a finally
 * block. drain runs after every test, so the next test starts from the same reset state.
 */
package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.s.activity.discovery.LeaderBoardActivity;
import com.vallenix.android.s.activity.misc.AboutActivity;
import com.vallenix.android.s.activity.misc.ExerciseHistoryActivity;
import com.vallenix.android.s.activity.misc.SettingsActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.feedback.activity.FeedbackDetailActivity;
import com.vallenix.android.s.feedback.activity.FeedbackSubmitActivity;
import com.vallenix.android.s.homework.HomeworkGroupInfoActivity;
import com.vallenix.android.s.homework.HomeworkGroupMemberListActivity;
import com.vallenix.android.s.homework.HomeworkListActivity;
import com.vallenix.android.s.jam.JamTipActivity;
import com.vallenix.android.s.report.activity.ReportActivity;
import com.vallenix.android.s.lockscreen.LockScreenActivity;
import com.vallenix.android.s.lockscreen.LockScreenStarterActivity;
import com.vallenix.android.s.lockscreen.LockScreenSubjectSelectActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.s.UniReceiver;
import com.vallenix.android.s.remote.UniService;
import com.vallenix.android.uni.ui.bar.ToggleTitleBar;
import com.vallenix.android.s.activity.misc.MessagesActivity;
import com.vallenix.android.s.jam.JamActivity;
import com.vallenix.android.s.web.GeneralShareWebAppActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vallenix.android.s.feedback.activity.FeedbackListActivity;
import com.vallenix.android.s.homework.HomeworkGroupListActivity;
import com.vallenix.android.s.lockscreen.LockScreenSettingActivity;
import com.vallenix.android.s.lockscreen.LockScreenStarterActivity;
import com.vallenix.android.uni.ui.bar.HomeworkBar;
import com.vallenix.android.s.activity.misc.NpsActivity;
import com.vallenix.android.s.ui.misc.NpsView;
import com.vallenix.android.s.activity.portal.LoginActivity;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import com.google.gson.JsonParser;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.OptionItem;

import java.util.function.Predicate;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Subject;

import unnamed.JamSubmitConfirmDialog;
import unnamed.LockScreenManager;
import unnamed.LockScreenOptionsView;
import unnamed.LockScreenQuestionManager;
import unnamed.MessageRemoveAllDialogFragment;
import unnamed.PasswordLoginFragment;
import unnamed.SubjectFilterFragment;
import unnamed.SwipeItemLayout;
import unnamed.UserLogic;

/** Messages, NPS, leaderboards, pay entry, feedback, homework, lock screen, mock exam. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscActivityTest {

    /** Shows the toasts a test's screens posted before the next test starts; closes the screens it left open, as a fresh install. */
    @After
    public void drain() {
        // The condition holds at once, so the wait ends on its first check; the screens are closed
        // before freshInstall resets the app.
        TestSupport.waitUntil(() -> true);
        new PortalHomeTest().closeScreens();
        new PortalHomeTest().freshInstall();
    }

    /** A fresh install, from the launcher to the home screen; then a tab and one of its cells: the screen the cell opens. */
    static <T extends Activity> T fromHome(String phone, String password, int tab, int cell, Class<T> type) {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home(null, phone, password);
        // The tab click only switches pages, so tap then waits for the cell to be shown before
        // clicking it.
        home.findViewById(tab).performClick();
        return tap(home, cell, type);
    }

    /** Taps the view once it is on screen; answers the screen of the type that it opens. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        // findViewById runs again on each check, so a view inflated late is still found; a null
        // result keeps the wait going instead of throwing.
        TestSupport.waitUntil(() -> from.findViewById(id) != null && from.findViewById(id).isShown());
        from.findViewById(id).performClick();
        // Because the opened screen is returned, calls chain, as in tap(tap(about, ...), ...) two
        // screens deep; the same from screen can also be tapped again later to reopen a screen.
        return PortalHomeTest.open(from, type);
    }


    /** The title bar's right action shows its word and can be tapped. */
    static void seeAction(View bar, String word) {
        // The cast means any bar passed in must be a BackBar or a subclass of it, as HomeworkBar
        // and ToggleTitleBar must be for their tests to pass; anything else throws
        // ClassCastException.
        View action = ((BackBar) bar).getRightView();
        assertEquals(word, ((TextView) action).getText().toString());
        // A width above zero rules out an action that is visible but laid out to nothing. All
        // three conditions share one assertion, so a failure does not say which of them broke.
        assertTrue(action.isShown() && action.getWidth() > 0 && action.isEnabled());
    }

    /** Logs in on the login screen's password page, as a user would, and returns the screen it leads to. */
    private static Activity login(String phone, String password) {
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the pager, the second page, holds the password form, and its fragment may not
        // be attached yet, so it is polled for. A one-element array carries the fragment out of
        // the lambda, which can only read effectively final locals.
        PasswordLoginFragment[] page = new PasswordLoginFragment[1];
        TestSupport.waitUntil(() -> {
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                // A fragment without a view is skipped because its input fields are used next; if
                // several match, the last one in the list wins.
                if (f instanceof PasswordLoginFragment && f.getView() != null) {
                    page[0] = (PasswordLoginFragment) f;
                }
            }
            return page[0] != null;
        });
        page[0].accountInput.getInputView().setText(phone);
        page[0].passwordInput.getInputView().setText(password);
        // The login button lives inside the fragment's own view; next returns the screen that the
        // login started.
        page[0].getView().findViewById(R.id.text_login).performClick();
        return TestSupport.next(login);
    }

    /**
     * Builds the screen directly with Robolectric rather than navigating to it; intent may be
     * null, as the inbox test passes.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestSupport.waitUntil(() -> true);
        // Each getNextStartedActivity call removes one intent from the queue, so this empty loop
        // drains every start the login left behind and none of them remains for a later lookup.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the login itself started
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses the positive button of the dialog the activity shows. */
    private static void confirm(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // Polls until a fragment of the given type has built its Dialog; a fragment that is added
        // but not yet showing has a null getDialog and is passed over.
        DialogFragment[] shown = new DialogFragment[1];
        TestSupport.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        // The button is looked up by id in the dialog's layout, so the dialog must contain
        // R.id.btn_positive or this throws a NullPointerException.
        shown[0].getDialog().findViewById(R.id.btn_positive).performClick();
    }

    /** Waits until the activity shows the text. */
    private static void see(Activity activity, String text) {
        // If the wait ends in an AssertionError, it is rethrown with the wanted text and every
        // text on screen at that moment, so the failure shows what was there instead.
        try {
            TestSupport.waitUntil(() -> TestSupport.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + TestSupport.texts(activity));
        }
    }

    @Test
    public void messagesReadDetailAndRemoveAll() {
        // The returned screen is ignored; only the login's effect on the app's state matters here.
        login("13800000001", "abc123");
        // Built directly with no intent; open first drains the screens the login started.
        MessagesActivity inbox = open(MessagesActivity.class, null);
        TestSupport.waitUntil(() -> TestSupport.texts(inbox).contains("练习提醒"));
        ListView list = inbox.findViewById(R.id.message_list_view);
        // Position 0 with a null view and id 0 is the newest message, and its detail must show the
        // same title.
        list.performItemClick(null, 0, 0);
        Activity detail = TestSupport.next(inbox);
        TestSupport.waitUntil(() -> detail.findViewById(R.id.divider).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.texts(detail).contains("练习提醒"));
        // the older one goes by its swipe menu: drag its row left, then tap 删除
        View row = list.getChildAt(1);
        // x starts 10 px inside the list's right edge and y is the row's vertical middle. The
        // events move left by 0, 20, 600 and 600 px, so on a 1080 px wide list the finger goes
        // down at 1070 and lifts at 470.
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            // The events are dispatched to the list rather than to the row, so they travel the
            // same path as a real finger; the down time and event time are 0 for all four.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x - e[1], y, 0));
        }
        ((SwipeItemLayout) row).getMenuView().getChildAt(0).performClick();
        // The removed row's text must leave the screen before the server state is checked.
        TestSupport.waitUntil(() -> !TestSupport.texts(inbox).contains("欢迎使用"));
        // The account's deletedMessages must read exactly [1] as JSON text, so a second entry or a
        // different value fails.
        assertEquals("[1]", TestSupport.server().state().db.getAsJsonArray("accounts").get(0).getAsJsonObject().get("deletedMessages").toString());
        seeAction(inbox.findViewById(R.id.title_bar), "Delete all");
        ((BackBar) inbox.findViewById(R.id.title_bar)).getRightView().performClick();
        // The Delete all tap only opens a MessageRemoveAllDialogFragment; nothing is removed until
        // its positive button is pressed.
        confirm(inbox, MessageRemoveAllDialogFragment.class);
        TestSupport.waitUntil(() -> !TestSupport.texts(inbox).contains("练习提醒"));
    }

    @Test
    public void npsScoreSubmitted() {
        // Settings, then About, then the NPS cell: three taps deep from the misc tab.
        Activity about = tap(fromHome("13800000001", "abc123", R.id.misc_tab_container, R.id.cell_settings, SettingsActivity.class), R.id.cell_about, AboutActivity.class);
        NpsActivity nps = tap(about, R.id.cell_nps, NpsActivity.class);
        seeAction(nps.findViewById(R.id.title_bar), "Submit");
        see(nps, "How likely are you to recommend us to a friend?");
        ((BackBar) nps.findViewById(R.id.title_bar)).getRightView().performClick();
        // Submit pressed before any score is chosen must leave the screen open.
        assertTrue(!nps.isFinishing());
        ViewGroup options = NpsView.getOptionsLayout(nps.findViewById(R.id.nps_view));
        // Child 9 of the options layout; the final assertion shows it stands for score 9, so the
        // children run in score order from 0.
        options.getChildAt(9).performClick();
        // the chosen score is marked on its own row
        View mark = options.getChildAt(9).findViewById(R.id.image_checked);
        // Both views' window positions are read, and the mark's top must lie within one mark
        // height of the score text's top, so a mark drawn on another row fails. For example, a 40
        // px mark at y 600 passes for a score at y 620 but not for one at 660.
        int[] at = new int[2], score = new int[2];
        mark.getLocationInWindow(at);
        options.getChildAt(9).findViewById(R.id.text_score).getLocationInWindow(score);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && Math.abs(at[1] - score[1]) < mark.getHeight());
        ((BackBar) nps.findViewById(R.id.title_bar)).getRightView().performClick();
        TestSupport.waitUntil(nps::isFinishing);
        // The newest nps entry is the last one in the array, and its score must be 9.
        JsonArray sent = TestSupport.server().state().db.getAsJsonArray("nps");
        assertEquals(9, sent.get(sent.size() - 1).getAsJsonObject().get("score").getAsInt());
    }

    /** Types into the input dialog on screen and presses its OK button. */
    private static void enter(String text) {
        // Polls the latest dialog, so the one shown most recently is used even if older dialogs
        // are still open.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found depth first in the dialog's view tree; a dialog without one
        // makes this throw.
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText editText(View view) {
        // Depth-first, pre-order search where the first match wins. A view that is not a ViewGroup
        // runs the loop zero times, and null comes back when no EditText lies below.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeworkGroupJoinById() {
        // The join below edits the db in place, so the groups array is deep-copied first and put
        // back in finally, where JsonObject.add replaces the edited member.
        JsonObject db = TestSupport.server().state().db;
        JsonElement groupsBefore = db.get("groups").deepCopy();
        try {
            new PortalHomeTest().freshInstall();
            HomeActivity home = PortalHomeTest.home();
            home.findViewById(R.id.discovery_tab_container).performClick();
            HomeworkGroupListActivity groups = tap(home, R.id.cell_homework, HomeworkGroupListActivity.class);
            TestSupport.waitUntil(() -> groups.findViewById(R.id.empty_tip).getVisibility() == View.VISIBLE);
            // the tip stands right under the bar, not below an empty list's block
            int[] tip = new int[2], bar = new int[2];
            // The tip's top must equal the bar's top plus its height to the pixel: a bar at y 72
            // with height 144 needs the tip at y 216.
            groups.findViewById(R.id.empty_tip).getLocationInWindow(tip);
            groups.findViewById(R.id.title_bar).getLocationInWindow(bar);
            assertEquals(bar[1] + groups.findViewById(R.id.title_bar).getHeight(), tip[1]);
            seeAction(groups.findViewById(R.id.title_bar), "Join");
            View join = ((HomeworkBar) groups.findViewById(R.id.title_bar)).getRightView();
            join.performClick();
            // 999 matches no group and only a toast follows; the join action is then tapped again
            // because that dialog has closed.
            enter("999");
            TestSupport.waitUntil(() -> "没有结果".equals(ShadowToast.getTextOfLatestToast()));
            join.performClick();
            // 501 is a group the server knows, so its info screen opens.
            enter("501");
            Activity info = PortalHomeTest.open(groups, HomeworkGroupInfoActivity.class);
            see(info, "初一(3)班数学");
            // the group's name and teacher head its card, above its rows and the Join button
            assertTrue(info.findViewById(R.id.text_teacher_info).getBottom() <= info.findViewById(R.id.text_group_description).getTop());
            // isShown is false for a view whose own visibility, or any ancestor's, is not VISIBLE,
            // so this holds whether text_quit itself is hidden or its container is.
            assertTrue(!info.findViewById(R.id.text_quit).isShown()); // not a member: join, no quit
            info.findViewById(R.id.text_join).performClick();
            // the name field's hint fits its line
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            EditText name = editText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // The hint's width, measured with the field's own paint, must fit in the field's width
            // minus its total left and right padding. For a 600 px field with 32 px padding on
            // each side, the hint may measure at most 536 px.
            assertTrue(name.getPaint().measureText(name.getHint().toString()) <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
            enter("小明");
            // Sending the name closes the info screen; after that the server must list user 1001
            // among the first group's members.
            TestSupport.waitUntil(info::isFinishing);
            assertTrue(db.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("members").contains(new JsonPrimitive(1001)));
            // The cell is tapped again from home, so a new list is loaded from the server, and it
            // must name the joined group.
            Activity mine = tap(home, R.id.cell_homework, HomeworkGroupListActivity.class);
            TestSupport.waitUntil(() -> TestSupport.texts(mine).stream().anyMatch(t -> t.contains("初一(3)班数学")));
        } finally {
            // Runs even when an assertion above fails, so the next test sees the groups as they
            // were.
            db.add("groups", groupsBefore);
        }
    }

    @Test
    public void homeworkListWithBulletin() {
        // The exercises array grows when a homework is started, and homeworks is edited below;
        // both are copied here and restored in finally.
        JsonObject db = TestSupport.server().state().db;
        JsonElement exercisesBefore = db.get("exercises").deepCopy();
        JsonElement homeworksBefore = db.get("homeworks").deepCopy();
        try {
            HomeworkGroupListActivity groups = fromHome("13800000003", "pass1234", R.id.discovery_tab_container, R.id.cell_homework, HomeworkGroupListActivity.class);
            see(groups, "【有新公告】初一(3)班数学");
            // the row's count of homework to do reads on its badge, which stays badge-sized
            TextView badge = groups.findViewById(R.id.unfinished_count);
            // The badge's background must be a GradientDrawable or the cast throws; its fill is
            // the default color of the drawable's ColorStateList.
            int fill = ((android.graphics.drawable.GradientDrawable) badge.getBackground()).getColor().getDefaultColor();
            // Three checks in one: the count reads 1, the badge is under a quarter of the list's
            // width (under 270 px on a 1080 px list), and calculateContrast between the text color
            // and the fill is at least 4.5.
            assertTrue("1".contentEquals(badge.getText()) && badge.getWidth() < groups.findViewById(R.id.list_view).getWidth() / 4
                    && android.support.v4.graphics.ColorUtils.calculateContrast(badge.getCurrentTextColor(), fill) >= 4.5);
            assertTrue(LibraryTest.beside(groups.findViewById(R.id.group_name), badge)); // on its group's line, after the name
            // A copy of the first homework with a new id, a new title and a publishTime one
            // greater, which makes it the newer of the two. Being appended, it sits at index 1,
            // which the later remove(1) relies on.
            JsonObject gone = db.getAsJsonArray("homeworks").get(0).getAsJsonObject().deepCopy();
            gone.addProperty("id", 602);
            gone.addProperty("title", "已删除的作业");
            gone.addProperty("publishTime", gone.get("publishTime").getAsLong() + 1);
            db.getAsJsonArray("homeworks").add(gone);
            ((ListView) groups.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
            Activity list = PortalHomeTest.open(groups, HomeworkListActivity.class);
            see(list, "已删除的作业");
            // both rows fit the screen with their status, each date parted from its time
            assertEquals(2, TestSupport.texts(list).stream().filter("To do"::equals).count());
            // The date must be four digits, two and two, then a space and hours:minutes, a space,
            // a slash and 共3题; a row with the date and time run together fails.
            assertTrue(TestSupport.texts(list).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d / 共3题")));
            assertTrue(TestSupport.texts(list).toString(), TestSupport.texts(list).contains("公告：周五交作业。"));
            // the group's info: its members' section lists them
            PortalAccountTest.tap(list, list.getString(R.string.homework_group_info));
            Activity info = PortalHomeTest.open(list, HomeworkGroupInfoActivity.class);
            see(info, "1人");
            info.findViewById(R.id.member_section).performClick();
            see(PortalHomeTest.open(info, HomeworkGroupMemberListActivity.class), "小红");
            ListView homeworks = list.findViewById(R.id.list_view);
            // the teacher deletes the newer one after the list showed it: a tap tells so and the list reloads without it
            db.getAsJsonArray("homeworks").remove(1);
            // Adding getHeaderViewsCount() skips the header rows, so this taps the first data row,
            // which at this point is the deleted homework.
            homeworks.performItemClick(null, homeworks.getHeaderViewsCount(), 0);
            TestSupport.waitUntil(() -> "作业被老师删除".equals(ShadowToast.getTextOfLatestToast()));
            TestSupport.waitUntil(() -> !TestSupport.texts(list).contains("已删除的作业"));
            see(list, "有理数练习");
            TestSupport.bindMediaService();
            // The same position again after the reload, which now holds the remaining homework.
            homeworks.performItemClick(null, homeworks.getHeaderViewsCount(), 0);
            QuestionActivity exercise = PortalHomeTest.open(list, QuestionActivity.class);
            // The newest exercise in the db is taken to be the one this tap created; its sheet
            // must point at homework 601 and its id must match the screen's exercise.
            JsonObject made = db.getAsJsonArray("exercises").get(db.getAsJsonArray("exercises").size() - 1).getAsJsonObject();
            assertEquals(601, made.getAsJsonObject("sheet").get("homeworkId").getAsInt());
            // The screen's exercise field is set only after it opens, so the id comparison waits
            // for it to be non-null.
            TestSupport.waitUntil(() -> exercise.exercise != null);
            assertEquals(made.get("id").getAsLong(), exercise.exercise.getId());
            see(exercise, "答题卡");
        } finally {
            // Both arrays are restored even when an assertion fails, so later tests see the seed
            // data.
            db.add("exercises", exercisesBefore);
            db.add("homeworks", homeworksBefore);
        }
    }

    @Test
    public void feedbackSubmitThenListed() throws Exception {
        Activity about = tap(fromHome("13800000001", "abc123", R.id.misc_tab_container, R.id.cell_settings, SettingsActivity.class), R.id.cell_about, AboutActivity.class);
        Activity submit = tap(tap(about, R.id.cell_feedback, FeedbackListActivity.class), R.id.btn_feedback_submit, FeedbackSubmitActivity.class);
        submit.findViewById(R.id.btn_select_photo).performClick();
        // The photo button starts a picker for a result; its intent is kept so that the result
        // below answers that exact request.
        Intent pick = Shadows.shadowOf(submit).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A real 300 by 200 PNG in solid blue is written to the cache dir, so the screen has a
        // readable file behind the Uri.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri as data, as a picker would.
        Shadows.shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // its tile shows, not yet marked as uploaded
        TestSupport.waitUntil(() -> submit.findViewById(R.id.async_image).isShown());
        assertTrue(!submit.findViewById(R.id.image_uploaded).isShown());
        ((EditText) submit.findViewById(R.id.edit_feedback)).setText("题目答案有误");
        // the picked image gone by the time of sending: nothing is sent without it, and the screen stays
        assertTrue(png.renameTo(new File(png.getPath() + ".gone")));
        // The order count before sending; an equal count afterwards shows that no order was
        // stored.
        int sent = TestSupport.server().state().db.getAsJsonArray("feedbackOrders").size();
        submit.findViewById(R.id.btn_feedback).performClick();
        TestSupport.waitUntil(() -> "提交反馈失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!submit.isFinishing() && TestSupport.server().state().db.getAsJsonArray("feedbackOrders").size() == sent);
        // The file is moved back so the second send finds it.
        assertTrue(new File(png.getPath() + ".gone").renameTo(png));
        submit.findViewById(R.id.btn_feedback).performClick();
        TestSupport.waitUntil(submit::isFinishing);
        JsonArray orders = TestSupport.server().state().db.getAsJsonArray("feedbackOrders");
        // The stored order's JSON text must include the uploaded image's path segment.
        assertTrue(orders.get(orders.size() - 1).toString().contains("/user-images/"));
        // The list is opened anew from About, so it is fetched after the send.
        FeedbackListActivity list = tap(about, R.id.cell_feedback, FeedbackListActivity.class);
        see(list, "［问题反馈］题目答案有误");
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        Activity detail = PortalHomeTest.open(list, FeedbackDetailActivity.class);
        // the image sent, shown in the thread
        TestSupport.waitUntil(() -> {
            View image = detail.findViewById(R.id.async_image);
            return image != null && image.isShown() && image.getWidth() > 0 && ((ImageView) image).getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void lockScreenSettingsAndSubjects() throws Exception {
        // the question manager is one per process: a fresh install starts without it
        Field manager = LockScreenQuestionManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        LockScreenSettingActivity setting = fromHome("13800000001", "abc123", R.id.discovery_tab_container, R.id.cell_lock_screen, LockScreenSettingActivity.class);
        // The lock screen starts disabled, and the course select row stays GONE until the switch
        // is on.
        assertTrue(!LockScreenManager.isLockScreenEnabled());
        assertEquals(View.GONE, setting.findViewById(R.id.cell_lock_screen_course_select).getVisibility());
        View toggle = setting.findViewById(R.id.cell_lock_screen_switch).findViewById(R.id.image_arrow);
        toggle.performClick();
        // The finally taps the switch once more, so the lock screen is turned back off for later
        // tests even when an assertion in between fails.
        try {
            assertTrue(LockScreenManager.isLockScreenEnabled());
            see(tap(setting, R.id.cell_lock_screen_course_select, LockScreenSubjectSelectActivity.class), "数学");
            // Polls until questions for course 2 are stored, since the quiz after the restart
            // needs them.
            TestSupport.waitUntil(() -> LockScreenManager.getQuestionsJson(2) != null);
            // the phone restarts: nothing the app registered nor its question manager is left; booted, it logs the user in again
            ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
            // Dropping the registered receivers and the question manager leaves only what the boot
            // path sets up again.
            app.clearRegisteredReceivers();
            manager.set(null, null);
            // The empty loop takes every queued service start off the queue, so the next one read
            // is the boot's.
            while (app.getNextStartedService() != null) {
                // services the login started
            }
            // onReceive is called directly with BOOT_COMPLETED, and the service it starts must be
            // UniService.
            new UniReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
            Intent service = app.getNextStartedService();
            assertEquals(UniService.class.getName(), service.getComponent().getClassName());
            // Robolectric does not run started services by itself, so UniService is built and
            // started here with flags 0 and start id 1.
            Robolectric.buildService(UniService.class, service).create().startCommand(0, 1);
            // the screen goes off: the quiz comes up with a question of the chosen subjects
            assertNull(manager.get(null));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            Activity starter = PortalHomeTest.open(setting, LockScreenStarterActivity.class);
            // The starter finishes at once after opening the quiz.
            assertTrue(starter.isFinishing());
            Activity quiz = PortalHomeTest.open(starter, LockScreenActivity.class);
            TestSupport.waitUntil(() -> TestSupport.texts(quiz).size() > 2);
            // a right answer goes to the record, which shows its solution
            QuestionWithSolution question = LockScreenQuestionManager.currentQuestion;
            // The correct answer's choice is parsed as an int and used as a child index of the
            // options view, so a choice of "2" taps the third option.
            int right = Integer.parseInt(((ChoiceAnswer) question.getCorrectAnswer()).getChoice());
            // With an always-true predicate, find returns the first LockScreenOptionsView in the
            // window.
            find(quiz.getWindow().getDecorView(), LockScreenOptionsView.class, v -> true).getChildAt(right).performClick();
            assertTrue(quiz.isFinishing());
            // back on the settings screen, the record opens
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(setting);
            setting.findViewById(R.id.cell_lock_screen_record).performClick();
            Activity record = TestSupport.next(setting);
            // its solution folded until asked for; then shown, with the right option marked
            assertTrue(!TestSupport.texts(record).contains("解析"));
            TestSupport.unfold(record);
            see(record, "解析");
            // The checked OptionItem's checkBox index must equal the index of the right choice.
            assertEquals(right, find(record.getWindow().getDecorView(), OptionItem.class, v -> v.checkBox.isChecked()).checkBox.index);
            // The solution view is the UniUbbView whose ubb equals the question's solution; find
            // returns null if none matches, and the next line would then throw.
            UniUbbView solution = find(record.getWindow().getDecorView(), UniUbbView.class, v -> question.getSolution().equals(v.getUbb()));
            assertTrue(solution.isShown() && solution.getHeight() > 0);
        } finally {
            toggle.performClick();
        }
    }

    /** The first view of the type in the tree that passes the test. */
    static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        // The test only ever sees views that are already of type T. The search is depth-first
        // pre-order, so a matching parent wins over its children.
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A mock exam handed in reaches the waiting screen, and the history lists it. */
    @Test
    public void jamHandInThenHistory() {
        // Both arrays change in this test, so each is copied here and restored in finally.
        JsonObject db = TestSupport.server().state().db;
        JsonElement exercisesBefore = db.get("exercises").deepCopy();
        JsonElement jamsBefore = db.get("jams").deepCopy();
        try {
            new PortalHomeTest().freshInstall();
            TestSupport.bindMediaService();
            // Home opens with the deep-link Uri, and idling the main looper for 2 s lets it act on
            // the link.
            HomeActivity home = PortalHomeTest.home(Uri.parse("native://jam?id=801"));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            JamActivity jam = PortalHomeTest.open(home, JamActivity.class);
            TestSupport.waitUntil(() -> jam.viewPager.getAdapter() != null);
            // The commit button sits on the pager's last page.
            jam.viewPager.setCurrentItem(jam.viewPager.getAdapter().getCount() - 1);
            TestSupport.waitUntil(() -> jam.findViewById(R.id.btn_commit) != null && jam.findViewById(R.id.btn_commit).isShown());
            jam.findViewById(R.id.btn_commit).performClick();
            confirm(jam, JamSubmitConfirmDialog.class);
            JamTipActivity tip = PortalHomeTest.open(jam, JamTipActivity.class);
            TestSupport.close(jam);
            JsonObject made = db.getAsJsonArray("exercises").get(db.getAsJsonArray("exercises").size() - 1).getAsJsonObject();
            assertEquals(801, made.getAsJsonObject("sheet").get("jamId").getAsInt());
            // Any status other than 0 marks the exercise handed in; the extra exercises added
            // later keep status 0.
            assertTrue(made.get("status").getAsInt() != 0);
            // the exam just over (by the app's clock too), the report not made yet (204): the screen waits for it
            db.getAsJsonArray("jams").get(0).getAsJsonObject().addProperty("endTime", System.currentTimeMillis());
            TestSupport.waitUntil(() -> {
                unnamed.SharedDataCache.getInstance().setTimeDelta(TimeUnit.HOURS.toMillis(2));
                ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
                return TestSupport.texts(tip).contains("小助手正在玩命统计考试结果中，不要走开，马上就能看到了");
            });
            // made, the next poll fetches the report and opens it
            db.getAsJsonArray("jams").get(0).getAsJsonObject().addProperty("endTime", 0L);
            TestSupport.waitUntil(() -> { // each response's Date header sets the app's clock back
                unnamed.SharedDataCache.getInstance().setTimeDelta(TimeUnit.HOURS.toMillis(2));
                ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
                return tip.isFinishing();
            });
            // The delta goes back to 0 so that later requests are not dated 2 h ahead.
            unnamed.SharedDataCache.getInstance().setTimeDelta(0);
            see(PortalHomeTest.open(tip, ReportActivity.class), "周末模考·数学");
            // Waits a full second of real time and then checks that getTextOfLatestToast is null,
            // meaning no toast was shown.
            long end = System.currentTimeMillis() + 1000; // its tutor recommendation (204) is none, not a failure
            TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
            assertNull(ShadowToast.getTextOfLatestToast());
            // 15 earlier math exercises, not handed in: with the jam's they take a page and one more
            for (int i = 1; i <= 15; i++) {
                // Ids run from 90001 to 90015 and updatedTime is the base plus i, so each exercise
                // is 1 ms newer than the one before; all are course 2 and status 0, with no
                // questions.
                TestSupport.server().state().db.getAsJsonArray("exercises").add(JsonParser.parseString("{\"id\":" + (90000 + i)
                        + ",\"userId\":1001,\"courseId\":2,\"status\":0,\"updatedTime\":" + (1764550600000L + i)
                        + ",\"sheet\":{\"type\":1,\"name\":\"练习" + i + "\",\"questionIds\":[]}}"));
            }
            // two of a past month, in different weeks (Wednesdays 12 and 19 November 2025)
            for (long day : new long[] {1762948800000L, 1763553600000L}) {
                // The id is the millis divided by 1,000,000 in long arithmetic: 1762948800000
                // gives 1762948 and 1763553600000 gives 1763553, so neither clashes with 90001 to
                // 90015.
                TestSupport.server().state().db.getAsJsonArray("exercises").add(JsonParser.parseString("{\"id\":" + (day / 1000000)
                        + ",\"userId\":1001,\"courseId\":2,\"status\":0,\"updatedTime\":" + day + ",\"sheet\":{\"type\":1,\"name\":\"十一月练习\",\"questionIds\":[]}}"));
            }
            home.findViewById(R.id.misc_tab_container).performClick();
            ExerciseHistoryActivity history = tap(home, R.id.cell_history, ExerciseHistoryActivity.class);
            see(history, "周末模考·数学");
            ListView list = history.findViewById(R.id.list_view);
            // the floating date label lies over the list's top row
            int[] label = new int[2], top = new int[2];
            // The label's top must equal the list's top exactly, so the label floats over the
            // first row rather than sitting above the list.
            history.findViewById(R.id.section).getLocationInWindow(label);
            list.getLocationInWindow(top);
            assertTrue(history.findViewById(R.id.section).isShown() && label[1] == top[1]);
            // scrolled to its end the list asks for the next page
            TestSupport.waitUntil(() -> {
                // setSelection to the last row is repeated on every pass, since each new page
                // lengthens the list and moves its end.
                list.setSelection(list.getCount() - 1);
                return TestSupport.texts(history).contains("练习1");
            });
            // the two of November, on the same page as 练习1, share one month header
            assertEquals(1, java.util.stream.IntStream.range(0, list.getCount()).mapToObj(list::getItemAtPosition)
                    .filter(o -> o instanceof unnamed.ListItem && ((unnamed.ListItem<?>) o).value == null && "2025年11月".equals(((unnamed.ListItem<?>) o).label)).count());
            // the filter's 英语 asks for that subject only: none
            ((BackAndTextBar) history.findViewById(R.id.title_bar)).getRightView().performClick();
            SubjectFilterFragment filter = (SubjectFilterFragment) history.getSupportFragmentManager().findFragmentByTag("SubjectFilterFragment");
            // every subject's row fits the list's height, the last (物理) too
            ShadowLooper.idleMainLooper();
            assertEquals("物理", ((Subject) filter.listView.getAdapter().getItem(filter.listView.getAdapter().getCount() - 1)).getName());
            // A child count equal to the adapter count means every row is laid out and none has
            // scrolled off.
            assertEquals(filter.listView.getAdapter().getCount(), filter.listView.getChildCount());
            assertTrue(filter.listView.getChildAt(filter.listView.getChildCount() - 1).getBottom() <= filter.listView.getHeight());
            // Walks all the subjects and taps the one named 英语, passing its position as both the
            // position and the id.
            for (int i = 0; i < filter.listView.getAdapter().getCount(); i++) {
                if ("英语".equals(((Subject) filter.listView.getAdapter().getItem(i)).getName())) {
                    filter.listView.performItemClick(null, i, i);
                }
            }
            see(history, "暂无练习");
        } finally {
            db.add("exercises", exercisesBefore);
            db.add("jams", jamsBefore);
        }
    }

    @Test
    public void weChatPayAnswersUnpaid() {
        login("13800000001", "abc123");
        // Sets the supported API level that the pay SDK's factory reports to the given value
        // before the web screen pays.
        WXAPIFactory.setWXAppSupportAPI(570425345);
        GeneralShareWebAppActivity web = open(GeneralShareWebAppActivity.class, new Intent().putExtra("url", "http://www.quizapp.example/pay"));
        // The message's data Bundle carries the type, the name of the JS callback and the payment
        // JSON; handlePayment is called directly rather than through a Handler.
        Message message = new Message();
        message.getData().putString("type", "weixin");
        message.getData().putString("callback", "payDone");
        message.getData().putString("payment", "{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        web.handlePayment(message);
        // The payment opens an entry screen that must finish at once.
        Activity entry = TestSupport.next(web);
        assertTrue(entry.isFinishing());
        // The first WebView in the window must last have loaded a javascript: URL that calls the
        // named callback with "2", as recorded by Robolectric's shadow.
        assertEquals("javascript:payDone(\"2\")", Shadows.shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    private static WebView webView(View view) {
        // The same depth-first, first-match search as editText, this time for a WebView.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void leaderBoards() {
        // the boards are of the phase the app holds for the user (seed: 小明 of 第一中学)
        LeaderBoardActivity board = fromHome("13800000001", "abc123", R.id.discovery_tab_container, R.id.cell_rank, LeaderBoardActivity.class);
        // The user and the school list come from the app's UserLogic, so the assertions follow
        // whatever the seeded account holds; the last school in the array is the one the schools'
        // board must show.
        com.vallenix.android.s.data.UserInfo me = unnamed.UserLogic.getUserInfo();
        com.vallenix.android.s.data.misc.School[] school = me.getCurrentInfo().getSchool();
        see(board, me.getNickname());
        android.widget.ListView list = board.findViewById(R.id.rank_list);
        // The first row after the list's headers must hold these five views, left to right.
        sideBySide(list.getChildAt(list.getHeaderViewsCount()), R.id.rank_index, R.id.avatar, R.id.talent_name, R.id.answer_count, R.id.dao);
        // Scrolls to the last row so the note under the board is laid out.
        list.setSelection(list.getCount() - 1);
        see(board, "按答对题数排名"); // the server's word under the board: the account is older than today
        // share, once the board's share info is in, and the toggle to the schools' board
        ToggleTitleBar bar = board.findViewById(R.id.title_bar);
        // The share action appears only after the board's share info loads, so it is waited for
        // before seeAction checks it.
        TestSupport.waitUntil(() -> bar.getRightView().isShown());
        seeAction(bar, "Share");
        CheckedTextView toggle = bar.getRightToggle();
        assertTrue(toggle.isShown() && "Rank".contentEquals(toggle.getText()) && toggle.getWidth() > 0);
        toggle.performClick();
        see(board, school[school.length - 1].getName());
        // a school's count reads as a number of questions
        TestSupport.waitUntil(() -> TestSupport.texts(board).stream().anyMatch(t -> t.matches("\\d+ questions")));
        // The school's row is the parent of the view that shows its name.
        sideBySide((View) PortalHomeTest.view(board, school[school.length - 1].getName()).getParent(), R.id.rank_index, R.id.school_name, R.id.answer_count);
    }

    /** A leaderboard row reads as one line: its views side by side, left to right in this order. */
    private static void sideBySide(View row, int... ids) {
        // Checks each neighbouring pair: for ids a, b, c it checks a then b and b then c, and each
        // later view must have a width above zero; a single id checks nothing.
        for (int i = 1; i < ids.length; i++) {
            assertTrue(row.findViewById(ids[i]).getWidth() > 0 && LibraryTest.beside(row.findViewById(ids[i - 1]), row.findViewById(ids[i])));
        }
    }
}
