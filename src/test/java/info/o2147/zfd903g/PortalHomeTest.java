package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.android.s.activity.paper.PaperLatestListActivity;
import com.vallenix.android.s.activity.paper.PaperListActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.LoginRegisterActivity;
import com.vallenix.android.s.activity.portal.WelcomeActivity;
import com.vallenix.android.s.tutor.TutorDownloadStore;
import com.vallenix.android.s.web.GeneralShareWebAppActivity;
import com.vallenix.android.s.activity.practice.TopicListActivity;
import com.vallenix.android.s.estimate.activity.EstimateActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.uni.ui.UniUbbView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppVersionStore;
import unnamed.ChooseSubjectDialog;
import unnamed.ForceUpdateDialog;
import unnamed.PasswordLoginFragment;
import unnamed.PhaseAlertDialog;
import unnamed.Preference;
import unnamed.UserLogic;
import unnamed.SessionManager;
import unnamed.UniPrefStore;
import unnamed.VersionInfoApi;

/** The home screen and its tabs, reached by a password login as seed account 13800000001. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalHomeTest {
    /** A fresh install: the tests share one process, whose stores outlive each test's application. */
    @Before
    public void freshInstall() {
        SessionManager.clearUserData(true);
        UniPrefStore.getPrefs().edit().clear().commit();
        AppVersionStore.getPrefs().edit().clear().commit();
        UniPrefStore.getSharedPrefs().removeKey("sync.cursor.time");
        VersionInfoApi.getPreferences().edit().remove("/system/client-version/products/111").commit();
    }

    /** Launcher, login/register, password page, home (the log-in ends back at the welcome screen, which goes home). */
    static HomeActivity home() {
        return home(null);
    }

    /** The same, started by a link (null: from the launcher). */
    static HomeActivity home(Uri link) {
        return home(link, "13800000001", "abc123");
    }

    /** The same for another seed account. */
    static HomeActivity home(Uri link, String phone, String password) {
        TestSupport.server();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Activity start = open(welcome, LoginRegisterActivity.class);
        start.findViewById(R.id.text_login_register).performClick();
        FragmentActivity login = open(start, LoginActivity.class);
        PasswordLoginFragment page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof PasswordLoginFragment) page = (PasswordLoginFragment) f;
        }
        page.accountInput.setInputText(phone);
        page.passwordInput.setInputText(password);
        page.getView().findViewById(R.id.text_login).performClick();
        return open(open(login, WelcomeActivity.class), HomeActivity.class);
    }

    /**
     * Brings on screen the activity of the given class that from starts; others it starts on the way (the
     * home screen a logged-out start may open and that closes at once) are passed over.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        TestSupport.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(type.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        TestSupport.opened.add(controller);
        return controller.get();
    }

    /** Closes the screens a test left open: an earlier test's home screen would still take the app's broadcasts. */
    @After
    public void closeScreens() {
        TestSupport.quiesce();
        TestSupport.close(null);
    }

    /** The shown view whose text is the given one. */
    static View view(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        }
        throw new AssertionError("no " + text + " in " + TestSupport.texts(activity));
    }

    /** Runs the main looper until the window shows the text. */
    static void waitFor(Activity activity, String text) {
        TestSupport.waitUntil(() -> TestSupport.texts(activity).contains(text));
    }

    @Test
    public void tabs() {
        HomeActivity home = home();
        waitFor(home, "英语");
        home.findViewById(R.id.paper_tab_container).performClick();
        assertTrue(((CheckedTextView) home.findViewById(R.id.paper)).isChecked());
        assertFalse(((CheckedTextView) home.findViewById(R.id.practice)).isChecked());
        assertEquals(View.VISIBLE, home.findViewById(R.id.paper_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.practice_subject_list_container).getVisibility());
    }

    @Test
    public void practiceSubject() {
        HomeActivity home = home();
        waitFor(home, "物理");
        view(home, "物理").performClick();
        waitFor(home, "力学（物理）");
    }

    /**
     * 数学's sprint mode, for a user of no major (13900000000, its 高中 profile completed): the 文/理 pair previews
     * the bundled 数学 outline, whose Practice asks 文科/理科 first; 理科 shows that course's outline with the
     * forecast header, whose Practice opens its questions.
     */
    @Test
    public void sprintMode() throws Exception {
        Activity home = PortalAccountTest.completeProfile(PortalAccountTest.after(PortalAccountTest.passwordLogin("13900000000", "kefu2025")), "高中", "中学");
        waitFor(home, "数学");
        view(home, "数学").performClick();
        waitFor(home, "数学 · 人教版必修"); // the course's own outline, loaded before the switch
        assertTrue(view(home, "Sprint mode").getHeight() > 0); // 数学 has sprint courses
        PortalAccountTest.tap(home, "Sprint mode");
        View sprint = home.findViewById(R.id.course_sprint_view);
        waitFor(home, "人教版必修考纲-数学考点练习");
        assertTrue(TestSupport.texts(home).contains("Close")); // the syllabus tip's close shape has its word
        practice(sprint, "集合与常用逻辑用语");
        TestSupport.waitUntil(() -> ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ChooseSubjectDialog.class.getSimpleName()) != null);
        DialogFragment major = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(ChooseSubjectDialog.class.getSimpleName());
        assertEquals("理科", ((TextView) major.getDialog().findViewById(R.id.btn_negative)).getText().toString());
        major.getDialog().findViewById(R.id.btn_negative).performClick();
        waitFor(home, "高考考纲-数学冲刺（理）考点练习");
        waitFor(home, "空间向量与立体几何");
        assertFalse(TestSupport.texts(home).contains("集合与常用逻辑用语"));
        assertTrue(sprint.isShown() && sprint.getHeight() > 0);
        TestSupport.shot(home, new File("target", "sprint.png"));
        TestSupport.waitUntil(() -> PortalAccountTest.account("13900000000").get("info").toString().contains("\"major\":2"));
        assertTrue(PortalAccountTest.account("13900000000").getAsJsonObject("userSubjects").toString().contains("\"sprint\":1"));
        practice(sprint, "空间向量与立体几何");
        QuestionActivity exercise = open(home, QuestionActivity.class);
        TestSupport.waitUntil(() -> exercise.exercise != null);
        JsonObject made = TestSupport.server().state().db.getAsJsonArray("exercises").asList().stream().map(e -> e.getAsJsonObject())
                .filter(e -> e.get("id").getAsLong() == exercise.exercise.getId()).findFirst().get();
        assertEquals(List.of(9000, 8, 81), List.of(made.get("userId").getAsInt(), made.get("courseId").getAsInt(),
                made.getAsJsonObject("sheet").get("keypointId").getAsInt()));
        int first = made.getAsJsonObject("sheet").getAsJsonArray("questionIds").get(0).getAsInt();
        String content = TestSupport.server().state().db.getAsJsonArray("questions").asList().stream().map(e -> e.getAsJsonObject())
                .filter(q -> q.get("id").getAsInt() == first).findFirst().get().get("content").getAsString();
        TestSupport.waitUntil(() -> MiscActivityTest.find(exercise.getWindow().getDecorView(), UniUbbView.class,
                v -> v.isShown() && v.getHeight() > 0 && String.valueOf(v.getUbb()).contains(content)) != null);
        TestSupport.shot(exercise, new File("target", "sprint-question.png"));
    }

    /** Taps the practice box of the outline's row of the given title. */
    static void practice(View outline, String title) {
        View row = PortalAccountTest.find(outline, title);
        while (row.getId() != R.id.practice_adapter_course_keypoint_tree) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_practice).performClick();
    }

    /** The latest papers and their full list, then a group's list by semester, searched by a word of the papers' names. */
    @Test
    public void papers() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.paper_tab_container).performClick();
        waitFor(home, "2025 年全国卷数学（模拟）");
        PortalAccountTest.tap(home, "最新试卷  更多>");
        Activity latest = open(home, PaperLatestListActivity.class);
        waitFor(latest, "2025 年全国卷数学（模拟）");
        TestSupport.shot(latest, new File("target", "papers-latest.png"));
        // the English group, once its row is on screen (the tab may still be filling)
        TestSupport.waitUntil(() -> {
            ArrayList<View> groups = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(groups, "英语", View.FIND_VIEWS_WITH_TEXT);
            if (!groups.isEmpty()) {
                groups.get(groups.size() - 1).performClick();
            }
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        PaperListActivity list = open(home, PaperListActivity.class);
        waitFor(list, "2025 年英语期末（模拟）"); // the first tab's, 高三上
        PortalAccountTest.tap(list, "高三下学期"); // the other English paper of the seed is one of 高三下
        ShadowLooper.idleMainLooper();
        waitFor(list, "2025 年全国卷英语（模拟）");
        view(list, "搜索").performClick();
        ((TextView) list.findViewById(R.id.text_input)).setText("全国卷");
        View search = list.getSupportFragmentManager().findFragmentByTag("tag_search").getView();
        TestSupport.waitUntil(() -> ((ListView) search.findViewById(R.id.list_view)).getCount() == 1);
        assertEquals(R.drawable.btn_delete_word, shadowOf(search.findViewById(R.id.image_delete).getBackground()).getCreatedFromResId()); // the clear shape beside its word
    }

    @Test
    public void discovery() {
        HomeActivity home = home();
        home.findViewById(R.id.discovery_tab_container).performClick();
        waitFor(home, "未开启");
        // daily practice: a web link the app routes to its web page
        PortalAccountTest.tap(home, "Daily practice");
        Activity web = open(home, GeneralShareWebAppActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("/daily/?phaseId=2"));
        // its back control shows on the bar: the icon is not in the bar's colour
        TextView back = web.findViewById(R.id.bar_left);
        assertTrue(back.isShown() && web.getColor(R.color.bg_bar) != ((android.graphics.drawable.GradientDrawable) back.getCompoundDrawables()[0].getCurrent()).getColor().getDefaultColor());
        // the server's promotions lead to the topics and to the score estimate
        PortalAccountTest.tap(home, "专题训练");
        PortalAccountTest.tap(home, "估分");
        waitFor(open(home, EstimateActivity.class), "数学（全国卷）");
        waitFor(open(home, TopicListActivity.class), "函数七日练");
    }

    @Test
    public void mine() {
        HomeActivity home = home();
        home.findViewById(R.id.misc_tab_container).performClick();
        waitFor(home, "小明");
    }

    @Test
    public void deepLink() {
        HomeActivity home = home(Uri.parse("native://paperList?courseId=2"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity papers = open(home, PaperListActivity.class);
        assertTrue(papers.getIntent().getStringExtra("group_tuple").contains("\"courseId\":2"));
    }

    @Test
    public void forceUpdate() {
        JsonObject app = TestSupport.server().state().db.getAsJsonObject("latestApps").getAsJsonObject("111");
        String min = app.get("minVersion").getAsString();
        app.addProperty("minVersion", "9.0.0");
        try {
            HomeActivity home = home();
            TestSupport.waitUntil(() -> dialog(home, ForceUpdateDialog.class) != null);
        } finally {
            app.addProperty("minVersion", min);
            AppVersionStore.saveVersionInfo(null);
        }
    }

    /** A guest without a phase sees the senior subjects and is asked for a phase; its 初中 button sets phase 1. */
    @Test
    public void phaseChoice() throws Exception {
        Activity register = PortalAccountTest.launch();
        register.findViewById(R.id.text_trial).performClick();
        HomeActivity home = open(open(register, WelcomeActivity.class), HomeActivity.class);
        TestSupport.waitUntil(() -> dialog(home, PhaseAlertDialog.class) != null);
        List<String> texts = TestSupport.texts(home);
        assertEquals(Arrays.asList("数学", "英语", "物理", "添加科目"), texts.subList(0, texts.indexOf("添加科目") + 1));
        ((DialogFragment) dialog(home, PhaseAlertDialog.class)).getDialog().findViewById(R.id.btn_negative).performClick();
        // saved in the background (retried every 200 ms while the trial account is still being registered)
        TestSupport.waitUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return UserLogic.getInstance().getUserInfo() != null;
        });
        assertEquals(1, UserLogic.getInstance().getUserInfo().getPhaseId());
        // the junior subjects take the senior ones' ids, so 数学 keeps its icon
        TestSupport.waitUntil(() -> !TestSupport.texts(home).contains("英语"));
        assertNotNull(((TextView) view(home, "数学")).getCompoundDrawables()[1]);
        TestSupport.shot(home, new File("target", "home-junior.png"));
    }

    /** After login a sync round downloads the companion app's silent package; Discover's online tutoring offers its install. */
    @Test
    public void companionAppDownloadedAndOffered() throws Exception {
        // a fresh install: the companion's version not seen yet
        VersionInfoApi.getPreferences().edit().remove("/system/client-version/products/311").commit();
        HomeActivity home = home();
        TestSupport.waitUntil(() -> "tutor-silent.apk".equals(TutorDownloadStore.getSilentApkName()));
        home.findViewById(R.id.discovery_tab_container).performClick();
        waitFor(home, "Online tutoring");
        PortalAccountTest.tap(home, "Online tutoring");
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString().endsWith("tutor-silent.apk"));
    }

    /** The server offers a newer version (5.0.0): the update prompt pops up and the Mine tab gets its dot. */
    @Test
    public void newVersion() {
        HomeActivity home = home();
        TestSupport.waitUntil(() -> dialog(home, Preference.UpdateDialogFragment.class) != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.misc_tip).getVisibility());
    }

    /**
     * A member of a homework group (a 初中 user) sees on the discovery tab the number of new homework and bulletins (one
     * each); Discover shows the promotions of the user's phase, fetched once, and one leads to the 中考 papers.
     */
    @Test
    public void homeworkBadge() throws Exception {
        int[] fetched = {0};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetched[0]++;
            }
        }, new IntentFilter("sync.promotions"));
        HomeActivity home = home(null, "13800000003", "pass1234");
        TextView tip = home.findViewById(R.id.discovery_number_tip);
        TestSupport.waitUntil(() -> tip.getVisibility() == View.VISIBLE && "2".equals(tip.getText().toString()));
        TestSupport.shot(home, new File("target", "home-badge.png"));
        home.findViewById(R.id.discovery_tab_container).performClick();
        waitFor(home, "中考真题");
        long end = System.currentTimeMillis() + 2000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(fetched[0] + " fetches", fetched[0] < 10); // a few, where an empty list was fetched again and again
        TestSupport.shot(home, new File("target", "discover-junior.png"));
        PortalAccountTest.tap(home, "中考真题");
        waitFor(open(home, PaperListActivity.class), "2025 年中考数学（模拟）");
    }

    static Fragment dialog(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }
}
