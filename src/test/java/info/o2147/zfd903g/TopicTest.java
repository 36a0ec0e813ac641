package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.activity.practice.TopicDetailActivity;
import com.vallenix.android.s.activity.practice.TopicLeaderBoardActivity;
import com.vallenix.android.s.activity.practice.TopicListActivity;
import com.vallenix.android.s.activity.practice.TopicTaskListActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConfirmPromptText;
import unnamed.SessionManager;
import unnamed.SubmitConfirmDialog;
import unnamed.TopicDetailMoreDialog;
import unnamed.TopicHeaderView;
import unnamed.UniPrefStore;

/** Topics, reached from the app's topic-list link, as seed account 13800000001 (小明). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicTest {
    /** What a test started in the background ends within it. */
    @After
    public void quiesce() {
        TestSupport.quiesce();
    }

    @Before
    public void freshInstall() {
        SessionManager.clearUserData(true);
        UniPrefStore.getPrefs().edit().clear().commit();
    }

    private static JsonObject account() {
        return TestSupport.server().state().db.getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** The home screen started by the link, once the link's delayed routing ran. */
    private static Activity link(String uri) {
        Activity home = PortalHomeTest.home(Uri.parse(uri));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return home;
    }

    /** The shown views of the id, in layout order (list rows reuse ids, section headers hide theirs). */
    private static List<View> shown(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    private static JsonObject comments(int index) {
        return TestSupport.server().state().db.getAsJsonArray("comments").get(index).getAsJsonObject();
    }

    /**
     * List, detail, subscribe, the leaderboard (小红 finished a task, 小明 is not ranked yet); then the feed's newest
     * task, done from its introduction, whose report leads to the comments: one liked, one posted, one with a
     * forbidden word not sent.
     */
    @Test
    public void subscribeDoTaskAndComment() throws Exception {
        Activity list = PortalHomeTest.open(link("native://topicList"), TopicListActivity.class);
        PortalHomeTest.waitFor(list, "函数七日练");
        PortalAccountTest.tap(list, "函数七日练");
        TopicDetailActivity detail = PortalHomeTest.open(list, TopicDetailActivity.class);
        PortalHomeTest.waitFor(detail, "2个任务  12人订阅");
        PortalHomeTest.waitFor(detail, "第一天：函数的概念"); // each task row has its own title
        CheckedTextView right = ((BackBar) detail.findViewById(R.id.title_bar)).getRightView();
        assertEquals("Share", right.getText().toString()); // the bar's shape has its word, which follows the icon
        PortalAccountTest.tap(detail, "订阅");
        PortalHomeTest.waitFor(detail, "已订阅");
        assertEquals("More", right.getText().toString());
        assertTrue(TestSupport.texts(detail).contains("2个任务  13人订阅"));
        assertEquals("[1]", account().get("subscriptions").toString());
        ViewGroup header = (ViewGroup) PortalAccountTest.find(detail.getWindow().getDecorView(), "已订阅").getParent();
        ((TopicHeaderView) header).getChildAt(3).performClick();
        Activity board = PortalHomeTest.open(detail, TopicLeaderBoardActivity.class);
        PortalHomeTest.waitFor(board, "未上榜");
        assertTrue(TestSupport.texts(board).containsAll(List.of("小红", "50")));
        // nothing in the app starts the feed: it is opened as the screen it is
        Activity feed = Robolectric.buildActivity(TopicTaskListActivity.class).setup().get();
        PortalHomeTest.waitFor(feed, "第二天：函数的性质");
        PortalAccountTest.tap(feed, "第二天：函数的性质");
        Activity intro = TestSupport.next(feed);
        TestSupport.bindMediaService();
        intro.findViewById(R.id.start_exercise).performClick();
        QuestionActivity exercise = (QuestionActivity) TestSupport.next(intro);
        TestSupport.waitUntil(() -> exercise.viewPager.getAdapter() != null);
        exercise.viewPager.setCurrentItem(exercise.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> exercise.findViewById(R.id.btn_commit) != null && exercise.findViewById(R.id.btn_commit).isShown());
        exercise.findViewById(R.id.btn_commit).performClick();
        ((DialogFragment) PortalHomeTest.dialog(exercise, SubmitConfirmDialog.class)).getDialog().findViewById(R.id.btn_positive).performClick();
        Activity report = TestSupport.next(exercise);
        PortalHomeTest.waitFor(report, "全部评论（1）");
        // the bar's two buttons are the introduction and share shapes, each with its word
        assertTrue(TestSupport.texts(report).containsAll(List.of("Introduction", "Share")) && !TestSupport.texts(report).contains("More"));
        PortalAccountTest.tap(report, "Introduction"); // each button does its own job: the task's introduction opens
        assertTrue(shadowOf(report).getNextStartedActivity().getComponent().getClassName().endsWith(".ExerciseIntroductionActivity"));
        PortalAccountTest.tap(report, "全部评论（1）");
        Activity comments = TestSupport.next(report);
        PortalHomeTest.waitFor(comments, "单调性要先看定义域。");
        // the comment shows under both hot and latest comments: a like in the hot row shows in its latest row too
        List<View> likes = shown(comments.getWindow().getDecorView(), R.id.like);
        assertEquals(2, likes.size());
        likes.get(0).performClick();
        TestSupport.waitUntil(() -> comments(1).get("likes").toString().equals("[1001]"));
        likes = shown(comments.getWindow().getDecorView(), R.id.like);
        assertEquals(2, likes.size());
        for (View like : likes) {
            assertTrue(((CheckedTextView) like).isChecked());
            assertEquals("1", ((CheckedTextView) like).getText().toString());
        }
        TestSupport.shot(comments, new java.io.File("target", "comments.png"));
        EditText input = comments.findViewById(R.id.text_input);
        input.setText("请联系客服");
        comments.findViewById(R.id.send).performClick();
        input.setText("先求定义域");
        comments.findViewById(R.id.send).performClick();
        TestSupport.waitUntil(() -> input.getText().length() == 0); // the post's success empties the input
        PortalHomeTest.waitFor(comments, "先求定义域");
        assertEquals(3, TestSupport.server().state().db.getAsJsonArray("comments").size());
    }

    /** Subscribing from a list row; unsubscribing from the detail's more menu waits for the user's confirmation. */
    @Test
    public void unsubscribeAfterConfirm() {
        Activity list = PortalHomeTest.open(link("native://topicList"), TopicListActivity.class);
        PortalHomeTest.waitFor(list, "英语语法速通");
        View title = PortalAccountTest.find(list.getWindow().getDecorView(), "英语语法速通");
        TextView subscribe = (TextView) ((ViewGroup) title.getParent().getParent()).getChildAt(1);
        subscribe.performClick();
        // the row turns 已订阅 once the app has taken the answer and cached the subscription that the detail reads
        TestSupport.waitUntil(() -> "已订阅".contentEquals(subscribe.getText()));
        assertTrue(account().get("subscriptions").toString().contains("2"));
        PortalAccountTest.tap(list, "英语语法速通");
        TopicDetailActivity detail = PortalHomeTest.open(list, TopicDetailActivity.class);
        PortalHomeTest.waitFor(detail, "已订阅");
        ((BackBar) detail.findViewById(R.id.title_bar)).getRightView().performClick();
        DialogFragment more = (DialogFragment) PortalHomeTest.dialog(detail, TopicDetailMoreDialog.class);
        more.getDialog().findViewById(R.id.text_unsubscribe).performClick();
        TestSupport.waitUntil(() -> PortalHomeTest.dialog(detail, ConfirmPromptText.class) != null);
        assertTrue(account().get("subscriptions").toString().contains("2"));
        ((DialogFragment) PortalHomeTest.dialog(detail, ConfirmPromptText.class)).getDialog().findViewById(R.id.btn_positive).performClick();
        PortalHomeTest.waitFor(detail, "订阅");
        assertFalse(account().get("subscriptions").toString().contains("2"));
    }
}
