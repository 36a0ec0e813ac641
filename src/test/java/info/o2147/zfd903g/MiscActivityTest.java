package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.vallenix.android.s.activity.discovery.LeaderBoardActivity;
import com.vallenix.android.s.activity.misc.ExerciseHistoryActivity;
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
import com.google.gson.JsonParser;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Subject;

import unnamed.LockScreenManager;
import unnamed.LockScreenOptionsView;
import unnamed.LockScreenQuestionManager;
import unnamed.MessageRemoveAllDialogFragment;
import unnamed.PasswordLoginFragment;
import unnamed.SubjectFilterFragment;
import unnamed.SwipeItemLayout;
import unnamed.UserLogic;

/** Jobs M11-M20: messages, NPS, leaderboards, pay entry, feedback, homework, lock screen, mock exam. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscActivityTest {

    /** Shows the toasts a test's screens posted before the next test starts. */
    @After
    public void drain() {
        TestSupport.waitUntil(() -> true);
    }

    /** Logs in on the login screen's password page, as a user would, and returns the screen it leads to. */
    private static Activity login(String phone, String password) {
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.pager)).setCurrentItem(1);
        PasswordLoginFragment[] page = new PasswordLoginFragment[1];
        TestSupport.waitUntil(() -> {
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                if (f instanceof PasswordLoginFragment && f.getView() != null) {
                    page[0] = (PasswordLoginFragment) f;
                }
            }
            return page[0] != null;
        });
        page[0].accountInput.getInputView().setText(phone);
        page[0].passwordInput.getInputView().setText(password);
        page[0].getView().findViewById(R.id.text_login).performClick();
        return TestSupport.next(login);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestSupport.waitUntil(() -> true);
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the login itself started
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses the positive button of the dialog the activity shows. */
    private static void confirm(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment[] shown = new DialogFragment[1];
        TestSupport.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        shown[0].getDialog().findViewById(R.id.btn_positive).performClick();
    }

    /** Waits until the activity shows the text. */
    private static void see(Activity activity, String text) {
        try {
            TestSupport.waitUntil(() -> TestSupport.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + TestSupport.texts(activity));
        }
    }

    @Test
    public void messagesReadDetailAndRemoveAll() {
        login("13800000001", "abc123");
        MessagesActivity inbox = open(MessagesActivity.class, null);
        TestSupport.waitUntil(() -> TestSupport.texts(inbox).contains("练习提醒"));
        ListView list = inbox.findViewById(R.id.message_list_view);
        list.performItemClick(null, 0, 0);
        Activity detail = TestSupport.next(inbox);
        TestSupport.waitUntil(() -> detail.findViewById(R.id.divider).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.texts(detail).contains("练习提醒"));
        // the older one goes by its swipe menu: drag its row left, then tap 删除
        View row = list.getChildAt(1);
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x - e[1], y, 0));
        }
        ((SwipeItemLayout) row).getMenuView().getChildAt(0).performClick();
        TestSupport.waitUntil(() -> !TestSupport.texts(inbox).contains("欢迎使用"));
        assertEquals("[1]", TestSupport.server().state().db.getAsJsonArray("accounts").get(0).getAsJsonObject().get("deletedMessages").toString());
        ((BackBar) inbox.findViewById(R.id.title_bar)).getRightView().performClick();
        confirm(inbox, MessageRemoveAllDialogFragment.class);
        TestSupport.waitUntil(() -> !TestSupport.texts(inbox).contains("练习提醒"));
    }

    @Test
    public void npsScoreSubmitted() {
        login("13800000001", "abc123");
        NpsActivity nps = open(NpsActivity.class, null);
        ((BackBar) nps.findViewById(R.id.title_bar)).getRightView().performClick();
        assertTrue(!nps.isFinishing());
        ViewGroup options = NpsView.getOptionsLayout(nps.findViewById(R.id.nps_view));
        options.getChildAt(9).performClick();
        ((BackBar) nps.findViewById(R.id.title_bar)).getRightView().performClick();
        TestSupport.waitUntil(nps::isFinishing);
        JsonArray sent = TestSupport.server().state().db.getAsJsonArray("nps");
        assertEquals(9, sent.get(sent.size() - 1).getAsJsonObject().get("score").getAsInt());
    }

    /** Types into the input dialog on screen and presses its OK button. */
    private static void enter(String text) {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText editText(View view) {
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
        login("13800000001", "abc123");
        HomeworkGroupListActivity groups = open(HomeworkGroupListActivity.class, null);
        TestSupport.waitUntil(() -> groups.findViewById(R.id.empty_tip).getVisibility() == View.VISIBLE);
        ((HomeworkBar) groups.findViewById(R.id.title_bar)).getRightView().performClick();
        enter("501");
        Activity info = TestSupport.next(groups);
        see(info, "初一(3)班数学");
    }

    @Test
    public void homeworkListWithBulletin() {
        login("13800000003", "pass1234");
        HomeworkGroupListActivity groups = open(HomeworkGroupListActivity.class, null);
        see(groups, "【有新公告】初一(3)班数学");
        ((ListView) groups.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        Activity list = TestSupport.next(groups);
        see(list, "有理数练习");
        assertTrue(TestSupport.texts(list).toString(), TestSupport.texts(list).contains("公告：周五交作业。"));
    }

    @Test
    public void feedbackSubmitThenListed() {
        login("13800000001", "abc123");
        FeedbackListActivity list = open(FeedbackListActivity.class, null);
        list.findViewById(R.id.btn_feedback_submit).performClick();
        Activity submit = TestSupport.next(list);
        ((EditText) submit.findViewById(R.id.edit_feedback)).setText("题目答案有误");
        submit.findViewById(R.id.btn_feedback).performClick();
        TestSupport.waitUntil(submit::isFinishing);
        see(open(FeedbackListActivity.class, null), "［问题反馈］题目答案有误");
    }

    @Test
    public void lockScreenSettingsAndSubjects() {
        login("13800000001", "abc123");
        LockScreenSettingActivity setting = open(LockScreenSettingActivity.class, null);
        assertTrue(!LockScreenManager.isLockScreenEnabled());
        assertEquals(View.GONE, setting.findViewById(R.id.cell_lock_screen_course_select).getVisibility());
        setting.findViewById(R.id.cell_lock_screen_switch).findViewById(R.id.image_arrow).performClick();
        assertTrue(LockScreenManager.isLockScreenEnabled());
        setting.findViewById(R.id.cell_lock_screen_course_select).performClick();
        see(TestSupport.next(setting), "数学");
        // the screen goes off once the quiz's questions are synced: a right answer goes to the record
        TestSupport.waitUntil(() -> LockScreenManager.getQuestionsJson(UserLogic.getUserInfo().getPhaseId()) != null);
        Activity lock = TestSupport.next(Robolectric.buildActivity(LockScreenStarterActivity.class).setup().get());
        QuestionWithSolution question = LockScreenQuestionManager.currentQuestion;
        int right = Integer.parseInt(((ChoiceAnswer) question.getCorrectAnswer()).getChoice());
        find(lock.getWindow().getDecorView(), LockScreenOptionsView.class, v -> true).getChildAt(right).performClick();
        assertTrue(lock.isFinishing());
        LockScreenSettingActivity again = open(LockScreenSettingActivity.class, null);
        again.findViewById(R.id.cell_lock_screen_record).performClick();
        Activity record = TestSupport.next(again);
        see(record, "解析");
        UniUbbView solution = find(record.getWindow().getDecorView(), UniUbbView.class, v -> question.getSolution().equals(v.getUbb()));
        assertTrue(solution.isShown() && solution.getHeight() > 0);
    }

    /** The first view of the type in the tree that passes the test. */
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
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

    @Test
    public void jamExam() {
        login("13800000001", "abc123");
        JamActivity jam = open(JamActivity.class, new Intent().putExtra(JamActivity.EXTRA_ID, 801));
        see(jam, "答题卡");
    }

    @Test
    public void exerciseHistory() {
        login("13800000001", "abc123");
        see(open(JamActivity.class, new Intent().putExtra(JamActivity.EXTRA_ID, 801)), "答题卡");
        // 15 earlier math exercises, not handed in: with the jam's they take a page and one more
        for (int i = 1; i <= 15; i++) {
            TestSupport.server().state().db.getAsJsonArray("exercises").add(JsonParser.parseString("{\"id\":" + (90000 + i)
                    + ",\"userId\":1001,\"courseId\":2,\"status\":0,\"updatedTime\":" + (1764550600000L + i)
                    + ",\"sheet\":{\"type\":1,\"name\":\"练习" + i + "\",\"questionIds\":[]}}"));
        }
        ExerciseHistoryActivity history = open(ExerciseHistoryActivity.class, null);
        see(history, "周末模考·数学");
        ListView list = history.findViewById(R.id.list_view);
        // scrolled to its end the list asks for the next page
        TestSupport.waitUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return TestSupport.texts(history).contains("练习1");
        });
        // the filter's 英语 asks for that subject only: none
        ((BackAndTextBar) history.findViewById(R.id.title_bar)).getRightView().performClick();
        SubjectFilterFragment filter = (SubjectFilterFragment) history.getSupportFragmentManager().findFragmentByTag("SubjectFilterFragment");
        for (int i = 0; i < filter.listView.getAdapter().getCount(); i++) {
            if ("英语".equals(((Subject) filter.listView.getAdapter().getItem(i)).getName())) {
                filter.listView.performItemClick(null, i, i);
            }
        }
        see(history, "暂无练习");
    }

    @Test
    public void weChatPayAnswersUnpaid() {
        login("13800000001", "abc123");
        WXAPIFactory.setWXAppSupportAPI(570425345);
        GeneralShareWebAppActivity web = open(GeneralShareWebAppActivity.class, new Intent().putExtra("url", "http://www.quizapp.example/pay"));
        Message message = new Message();
        message.getData().putString("type", "weixin");
        message.getData().putString("callback", "payDone");
        message.getData().putString("payment", "{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        web.handlePayment(message);
        Activity entry = TestSupport.next(web);
        assertTrue(entry.isFinishing());
        assertEquals("javascript:payDone(\"2\")", Shadows.shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    private static WebView webView(View view) {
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
        login("13800000001", "abc123");
        // the boards are of the phase the app holds for the user (seed: 小明 of 第一中学)
        com.vallenix.android.s.data.UserInfo me = unnamed.UserLogic.getUserInfo();
        com.vallenix.android.s.data.misc.School[] school = me.getCurrentInfo().getSchool();
        see(open(LeaderBoardActivity.class, null), me.getNickname());
        see(open(LeaderBoardActivity.class, new Intent().putExtra("index", 1)), school[school.length - 1].getName());
    }
}
