package info.o2147.zfd903g;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.bar.BackAndTextBar;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.activity.paper.PaperListActivity;
import com.vallenix.android.s.activity.portal.HomeActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.markedquestion.MarkedQuestionSubjectListActivity;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsListView;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsBar;
import com.vallenix.android.s.markedquestion.ui.ThumbnailUbbView;
import com.vallenix.android.s.question.activity.GiantSolutionActivity;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.s.question.activity.base.QuestionPagerActivity;
import com.vallenix.android.s.ui.paper.LevelIndexableListView;
import com.vallenix.android.uni.ui.KeypointActionButton;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.OptionItem;

import info.app.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.vallenix.android.s.video.activity.VideoReplayActivity;
import com.vallenix.tutor.activity.ReplayActivity;
import com.vallenix.tutor.data.liveplay.StrokeView;
import com.vallenix.tutor.live.engine.LiveEngineCallback;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$RoomInfoProto;
import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$StrokeProto;
import com.vallenix.tutor.service.ReplayService;
import com.vallenix.tutor.ui.ProgressStrip;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AddCollectApi;
import unnamed.CollectCache;
import unnamed.FilterDialog;
import unnamed.LearningPrefs;
import unnamed.LoginDialogTask;
import unnamed.LoginHelper;
import unnamed.MarkedQuestionMoreDialog;
import unnamed.VideoMobileDataWarningDialog;
import unnamed.NoteView;
import unnamed.PaperListGroupView;
import unnamed.PasswordHasher;
import unnamed.SubmitConfirmDialog;
import unnamed.UniPrefStore;
import unnamed.ReplayManager;
import unnamed.StrokeUserData;
import unnamed.UserDataParser;
import unnamed.VideoLibsStorage;
import unnamed.VideoPreviewBox;

/**
 * Papers, the notebook and a solution's class replay, after a password login of the seed account. The replay
 * engine's native methods run on the Java stand-in engine (bridge.*).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    /** What a test started in the background ends within it. */
    @After
    public void quiesce() {
        TestSupport.close(null); // a browse left open would take the next test's Delete
        TestSupport.quiesce();
    }

    private static Activity login() throws Exception {
        TestSupport.server();
        FbActivity screen = (FbActivity) Robolectric.buildActivity(LoginActivity.class).setup().get();
        new LoginHelper(screen).loginWithAccount(false, ApeRegUtils.AccountType.MOBILE, "13800000001",
                ApeRegUtils.LoginType.PASSWORD, PasswordHasher.hash("abc123"), new LoginDialogTask() {
                    @Override
                    public String onSuccessTag() {
                        return "test";
                    }
                });
        Activity home = TestSupport.next(TestSupport.next(screen));
        PortalHomeTest.waitFor(home, "数学");
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home page opened on its own
        }
        return home;
    }

    /** Waits until the notebook's subject list shows 数学 with a count other than 0 (the counts arrive after it opens). */
    private static void waitForCount(Activity list) {
        TestSupport.waitUntil(() -> {
            List<String> texts = TestSupport.texts(list);
            return texts.indexOf("数学") >= 0 && !"0".equals(texts.get(texts.indexOf("数学") + 1));
        });
    }

    /** Collects a question as the pagers do, through the app's request. */
    private static void collect(int questionId) {
        new AddCollectApi(2, questionId) {
        }.syncCall(null);
    }

    /** The papers tab's 高考真题 group lists 英语's papers by semester, with the user's state; one opens to be done. */
    @Test
    public void paperList() throws Exception {
        new PortalHomeTest().freshInstall();
        HomeActivity home = PortalHomeTest.home();
        TestSupport.bindMediaService(); // the listening question's player
        home.findViewById(R.id.paper_tab_container).performClick();
        View[] group = new View[1];
        TestSupport.waitUntil(() -> (group[0] = find(home.findViewById(R.id.paper_container), PaperListGroupView.class)) != null
                && PortalAccountTest.find(group[0], "英语") != null);
        PortalAccountTest.find(group[0], "英语").performClick(); // the 高考真题 group's course
        Activity list = PortalHomeTest.open(home, PaperListActivity.class);
        TextView search = (TextView) PortalAccountTest.find(list.getWindow().getDecorView(), "搜索"); // the bar's search word reads on its fill
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(search.getCurrentTextColor(), list.getResources().getColor(R.color.bg_bar)) >= 3);
        PortalAccountTest.tap(list, "高三下学期"); // the seed's 英语 paper is one of 高三下
        TestSupport.waitUntil(() -> TestSupport.texts(list).containsAll(Arrays.asList("2025-06-07  未练习", "2025 年全国卷英语（模拟）")));
        ListView papers = find(list.getWindow().getDecorView().findViewById(R.id.frame_container), LevelIndexableListView.class);
        papers.performItemClick(papers.getChildAt(0), 0, 0);
        Activity paper = TestSupport.next(list);
        TestSupport.waitUntil(() -> TestSupport.texts(paper).containsAll(Arrays.asList("/5", "2025 年全国卷英语（模拟）")));
        assertTrue(paper instanceof QuestionActivity);
        // handed in unanswered: the report's full mark is the paper's, its chapters giving 4 points a question
        QuestionActivity exercise = (QuestionActivity) paper;
        exercise.viewPager.setCurrentItem(exercise.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> exercise.findViewById(R.id.btn_commit) != null && exercise.findViewById(R.id.btn_commit).isShown());
        exercise.findViewById(R.id.btn_commit).performClick();
        ((DialogFragment) exercise.getSupportFragmentManager().findFragmentByTag(SubmitConfirmDialog.class.getSimpleName())).getDialog().findViewById(R.id.btn_positive).performClick();
        Activity report = TestSupport.next(exercise);
        TestSupport.waitUntil(() -> TestSupport.texts(report).contains("/20分"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the figures count up
        List<String> header = TestSupport.texts(report); // no point scored: it beats no one who took the paper
        assertEquals(Arrays.asList("0", "%", "击败"), header.subList(header.indexOf("击败") - 2, header.indexOf("击败") + 1));
        View rate = report.findViewById(R.id.paper_report_correct_rate); // a figure's unit (%) beside its number, not under its label
        assertTrue(beside(rate.findViewById(R.id.text_content), rate.findViewById(R.id.text_unit)));
        // its keypoint rows: 语法 holds the three questions of 时态 (two) and 介词, each row its own figures
        PortalAccountTest.tap(report, "语法");
        ListView rows = report.findViewById(R.id.capacity_tree);
        rows.setSelection(rows.getCount() - 1);
        TestSupport.waitUntil(() -> TestSupport.texts(report).contains("时态"));
        List<String> texts = TestSupport.texts(report);
        assertEquals(Arrays.asList("语法", "3 questions · 0 correct · 0%", "时态", "2 questions · 0 correct · 0%"),
                texts.subList(texts.indexOf("语法"), texts.indexOf("时态") + 2));
        int[] parent = new int[2], child = new int[2]; // the child indented under its parent
        PortalHomeTest.view(report, "语法").getLocationOnScreen(parent);
        PortalHomeTest.view(report, "时态").getLocationOnScreen(child);
        assertTrue(child[0] > parent[0] && child[1] > parent[1]);
    }

    /**
     * Mine's notebook lists the subjects with their counts: 数学 counts the question collected. A question there
     * only as answered wrong goes for good on its browse's Delete, and so does a collected question of a passage.
     */
    @Test
    public void notebookSubjects() throws Exception {
        new PortalHomeTest().freshInstall();
        UniPrefStore.getSharedPrefs().removeKey(LearningPrefs.keypointIndexKey(2, 1)); // nor the chapter an earlier test chose
        HomeActivity home = PortalHomeTest.home();
        collect(1);
        TestSupport.bindMediaService(); // the player the question screen binds
        // 函数的概念 practised: its second question (q5, never collected) answered wrong, handed in
        PortalHomeTest.waitFor(home, "数学");
        PortalHomeTest.view(home, "数学").performClick();
        PortalHomeTest.waitFor(home, "函数");
        View chapter = PortalHomeTest.view(home, "函数");
        ((ListView) chapter.getParent()).performItemClick(chapter, ((ListView) chapter.getParent()).getPositionForView(chapter), 0);
        PortalHomeTest.waitFor(home, "函数的概念");
        PortalHomeTest.practice(home.getWindow().getDecorView(), "函数的概念");
        QuestionActivity exercise = PortalHomeTest.open(home, QuestionActivity.class);
        TestSupport.waitUntil(() -> exercise.viewPager.getAdapter() != null && exercise.viewPager.getAdapter().getCount() > 1);
        PracticeTest.swipe(exercise, 1);
        View[] wrong = new View[1];
        TestSupport.waitUntil(() -> (wrong[0] = MiscActivityTest.find(PracticeTest.shownPage(exercise), OptionItem.class,
                o -> String.valueOf(o.getContentView().getUbb()).contains("y=x²"))) != null);
        wrong[0].performClick();
        TestSupport.waitUntil(() -> exercise.exercise.getUserAnswers().containsKey(1) && exercise.exercise.getUserAnswers().get(1).getAnswer().isAnswered());
        exercise.viewPager.setCurrentItem(exercise.viewPager.getAdapter().getCount() - 1);
        TestSupport.waitUntil(() -> exercise.findViewById(R.id.btn_commit) != null && exercise.findViewById(R.id.btn_commit).isShown());
        exercise.findViewById(R.id.btn_commit).performClick();
        ((DialogFragment) exercise.getSupportFragmentManager().findFragmentByTag(SubmitConfirmDialog.class.getSimpleName())).getDialog().findViewById(R.id.btn_positive).performClick();
        TestSupport.next(exercise);
        home.findViewById(R.id.misc_tab_container).performClick();
        Activity list = MiscActivityTest.tap(home, R.id.cell_marked_question, MarkedQuestionSubjectListActivity.class);
        waitForCount(list);
        View subject = PortalHomeTest.view(list, "数学"); // its count on its line, after its name
        assertTrue(beside(subject, ((View) subject.getParent()).findViewById(R.id.text_count)));
        TestSupport.shot(list, new File("target", "notebook-subjects.png"));
        // q5's row opens its browse, whose more menu's Delete takes it out: the list opened again lacks it
        String q5 = "下列函数中既是奇函数又是增函数的是";
        Activity marked = markedQuestions();
        ListView rows = find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView();
        int count = rows.getCount();
        TestSupport.waitUntil(() -> (wrong[0] = MiscActivityTest.find(rows, ThumbnailUbbView.class, t -> String.valueOf(t.getUbb()).contains(q5))) != null);
        int at = rows.getPositionForView(wrong[0]);
        rows.performItemClick(rows.getChildAt(at - rows.getFirstVisiblePosition()), at, 0);
        Activity browse = TestSupport.next(marked);
        TestSupport.unfold(browse);
        TestSupport.waitUntil(() -> shown(browse).contains(q5) && TestSupport.texts(browse).contains("解析"));
        TestSupport.shot(browse, new File("target", "notebook-browse-wrong.png"));
        more(browse).findViewById(R.id.wrapper_delete).performClick();
        TestSupport.waitUntil(() -> "This question was removed".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.close(browse);
        ListView again = find(markedQuestions().getWindow().getDecorView(), MarkedQuestionsListView.class).getListView();
        assertEquals(count - 1, again.getCount());
        // a passage with two collected questions (英语's q24 and q25, beside q21) is one row: its browse shows each on its
        // own page, and a page's Delete takes that question out for good, leaving the other
        collect(21);
        collect(24);
        collect(25);
        Activity english = markedQuestions(1); // 英语, the subject list's second row
        ListView passages = find(english.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView();
        TestSupport.waitUntil(() -> passages.getCount() == 2);
        passages.performItemClick(passages.getChildAt(1), 1, 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the passage's audio, loaded as its page is built
        Activity passage = TestSupport.next(english);
        TestSupport.waitUntil(() -> passageShown(passage).equals("2 /3 19 What did Tom find in the park?"));
        TestSupport.shot(passage, new File("target", "notebook-browse-passage.png"));
        find(PracticeTest.shownPage((QuestionPagerActivity) passage), ViewPager.class).setCurrentItem(1);
        assertEquals("3 /3 19 How did Tom feel?", passageShown(passage));
        more(passage).findViewById(R.id.wrapper_delete).performClick();
        TestSupport.waitUntil(() -> "This question was removed".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitUntil(() -> passageShown(passage).equals("2 /2 19 What did Tom find in the park?"));
        TestSupport.close(passage);
        ListView left = find(markedQuestions(1).getWindow().getDecorView(), MarkedQuestionsListView.class).getListView();
        assertEquals(2, left.getCount());
        TestSupport.waitUntil(() -> MiscActivityTest.find(left, ThumbnailUbbView.class, t -> String.valueOf(t.getUbb()).contains("Tom was walking")) != null);
        assertTrue(TestSupport.server().state().db.getAsJsonArray("collects").asList().stream().map(e -> e.getAsJsonObject())
                .noneMatch(c -> c.get("questionId").getAsInt() == 25));
    }

    /** The notebook's subject list, then the first subject's marked questions. */
    private static Activity markedQuestions() {
        return markedQuestions(0);
    }

    /** The notebook's subject list, then the marked questions of the subject at that row. */
    private static Activity markedQuestions(int row) {
        Activity list = Robolectric.buildActivity(MarkedQuestionSubjectListActivity.class).setup().get();
        waitForCount(list);
        ListView view = list.findViewById(R.id.list_view);
        view.performItemClick(view.getChildAt(row), row, 0);
        Activity marked = TestSupport.next(list);
        TestSupport.waitUntil(() -> find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class) != null
                && find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView().getChildCount() > 0);
        return marked;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether right starts at or after left's end, on the same line (their heights overlap). */
    static boolean beside(View left, View right) {
        int[] l = new int[2], r = new int[2];
        left.getLocationOnScreen(l);
        right.getLocationOnScreen(r);
        return r[0] >= l[0] + left.getWidth() && r[1] < l[1] + left.getHeight() && l[1] < r[1] + right.getHeight();
    }

    @Test
    public void subjectMarkedQuestions() throws Exception {
        login();
        collect(2);
        Activity marked = markedQuestions();
        assertTrue(find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView().getCount() > 0);
        // a row shows its question's text
        TestSupport.waitUntil(() -> {
            ThumbnailUbbView thumbnail = find(marked.getWindow().getDecorView(), ThumbnailUbbView.class);
            return thumbnail != null && thumbnail.getHeight() > 0 && !thumbnail.getUbb().isEmpty();
        });
        ArrayList<View> tab = new ArrayList<>();
        marked.getWindow().getDecorView().findViewsWithText(tab, "分类", View.FIND_VIEWS_WITH_TEXT);
        // the 分类 tab ends before the filter action begins
        int[] tabAt = new int[2], filterAt = new int[2];
        View filter = ((MarkedQuestionsBar) marked.findViewById(R.id.title_bar)).getTabView();
        tab.get(0).getLocationInWindow(tabAt);
        filter.getLocationInWindow(filterAt);
        assertTrue(filter.isShown() && tabAt[0] + tab.get(0).getWidth() <= filterAt[0]);
        tab.get(0).performClick();
        // the selected 分类 reads on its fill (contrast at least 4.5), a fill unlike 最新's
        TextView sorted = (TextView) tab.get(0), latest = (TextView) ((ViewGroup) sorted.getParent()).getChildAt(0);
        int fill = ((android.graphics.drawable.GradientDrawable) sorted.getBackground()).getColor().getDefaultColor();
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(sorted.getCurrentTextColor(), fill) >= 4.5 && fill != ((android.graphics.drawable.GradientDrawable) latest.getBackground()).getColor().getDefaultColor());
        // user 1001 (exam year 2027) is in 数学's sprint: its 同步 tab holds the collected question's course
        TestSupport.waitUntil(() -> TestSupport.texts(marked).contains("同步"));
        PortalAccountTest.tap(marked, "同步");
        ArrayList<View> node = new ArrayList<>();
        View[] browse = new View[1];
        TestSupport.waitUntil(() -> { // Browse on its keypoint's line (once laid out), not above it; the row on screen now
            node.clear();
            marked.getWindow().getDecorView().findViewsWithText(node, "常用逻辑用语", View.FIND_VIEWS_WITH_TEXT);
            if (node.isEmpty()) {
                return false;
            }
            View row = node.get(0);
            while (row.getId() != R.id.misc_adapter_marked_question_tree) {
                row = (View) row.getParent();
            }
            browse[0] = find(row, KeypointActionButton.class);
            return beside(row.findViewById(R.id.text_title), browse[0]);
        });
        browse[0].performClick();
        Activity keypoint = TestSupport.next(marked);
        TestSupport.waitUntil(() -> find(keypoint.getWindow().getDecorView(), MarkedQuestionsListView.class) != null
                && find(keypoint.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView().getCount() > 0);
        // its bar's 筛选 opens the filter: 错题 leaves out the question only collected, the bar reading 错题
        TextView filterAction = ((BackAndTextBar) keypoint.findViewById(R.id.title_bar)).getRightView();
        filterAction.performClick();
        TestSupport.waitUntil(() -> true);
        DialogFragment types = (DialogFragment) PortalHomeTest.dialog((FragmentActivity) keypoint, FilterDialog.class);
        assertTrue(types != null && types.getDialog().isShowing());
        ListView choices = ((android.app.AlertDialog) types.getDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 0);
        TestSupport.waitUntil(() -> find(keypoint.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView().getCount() == 0);
        assertEquals("错题", filterAction.getText().toString());
    }

    @Test
    public void browseAndAddNote() throws Exception {
        // an account of its own (13800000002, its 高中 profile completed): the class's other tests mark 13800000001's questions
        new PortalHomeTest().freshInstall();
        PortalAccountTest.completeProfile(PortalAccountTest.after(PortalAccountTest.passwordLogin("13800000002", "test123a")), "高中", "中学");
        collect(21); // an English question marked first: the 数学 row still opens its own
        collect(3); // three 数学 questions, shown in the order marked
        collect(4);
        collect(8);
        Activity marked = markedQuestions();
        ListView view = find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView();
        view.performItemClick(view.getChildAt(0), 0, 0);
        Activity first = TestSupport.next(marked);
        TestSupport.unfold(first);
        TestSupport.waitUntil(() -> TestSupport.texts(first).contains("解析"));
        assertTrue(TestSupport.texts(first).contains("Answer: A，Not answered。")); // this account never answered it
        // a long press (timed by the wall clock) on the question's text selects a word, drawn into the frame
        View text = first.findViewById(R.id.ubb_content);
        float x = text.getWidth() / 2f, y = text.getHeight() / 2f;
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(400);
        text.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, x, y, 0));
        View root = first.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // its menu's 高亮 opens the note editor with the word
        TestSupport.waitUntil(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Activity edit = TestSupport.next(first);
        edit.findViewById(R.id.bar_right).performClick();
        TestSupport.waitUntil(edit::isFinishing);
        String note = CollectCache.getInstance().getNote(3).getContent();
        assertTrue(!note.isEmpty() && "命题“∀x>0, x+1>1”的否定是".contains(note));
        assertTrue(TestSupport.server().state().db.getAsJsonArray("notes").asList().stream().map(e -> e.getAsJsonObject())
                .anyMatch(n -> n.get("questionId").getAsInt() == 3 && n.get("content").getAsString().equals(note)));
        unnamed.TableRegistry.getNoteTable().clearByUserId(1002); // as on another device: the note comes from the server
        // back at the list, a row opens the browse again: the question's page and, after the questions, its note's
        first.onBackPressed();
        TestSupport.close(first);
        view.performItemClick(view.getChildAt(0), 0, 0);
        Activity browse = TestSupport.next(marked);
        TestSupport.waitUntil(() -> shown(browse).equals("1 /4 19 命题“∀x>0, x+1>1”的否定是"));
        assertTrue(TestSupport.texts(browse).contains("More")); // the bar's more shape has its word
        PracticeTest.swipe((QuestionPagerActivity) browse, 3);
        assertEquals("4 /4 19 命题“∀x>0, x+1>1”的否定是", shown(browse));
        // its solution, folded as the questions' are, unfolds to the note in its 笔记 section, shown once
        PracticeTest.shownPage((QuestionPagerActivity) browse).findViewById(R.id.btn_expand).performClick();
        TestSupport.waitUntil(() -> noteShown(PracticeTest.shownPage((QuestionPagerActivity) browse), note) != null);
        TestSupport.shot(browse, new File("target", "notebook-browse-note.png"));
        PracticeTest.swipe((QuestionPagerActivity) browse, 0);
        // The bar's more control opens the menu (text size, Delete); 大 draws the page shown and each page built after it at 22sp
        android.widget.CheckedTextView more = browse.findViewById(R.id.bar_right);
        assertTrue(more.isShown() && more.getWidth() > 0 && more.getCompoundDrawables()[0] != null);
        TestSupport.shot(browse, new File("target", "notebook-browse.png"));
        android.app.Dialog options = more(browse);
        PortalAccountTest.find(options.getWindow().getDecorView(), "大").performClick();
        options.onBackPressed();
        TestSupport.waitUntil(() -> shown(browse).equals("1 /4 22 命题“∀x>0, x+1>1”的否定是"));
        PracticeTest.swipe((QuestionPagerActivity) browse, 2);
        assertEquals("3 /4 22 “x>2”是“x>1”的", shown(browse));
        TestSupport.shot(browse, new File("target", "notebook-browse-large.png"));
        // Delete uncollects the question shown: after the middle one, the three left count 3 and keep their questions
        PracticeTest.swipe((QuestionPagerActivity) browse, 1);
        options = more(browse);
        assertTrue(((android.widget.Checkable) options.findViewById(R.id.text_font_big)).isChecked());
        View delete = options.findViewById(R.id.wrapper_delete);
        assertTrue(delete.isShown() && PortalAccountTest.find(delete, "Delete") != null);
        delete.performClick();
        TestSupport.waitUntil(() -> "This question was removed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2 /3 22 “x>2”是“x>1”的", shown(browse));
        TestSupport.shot(browse, new File("target", "notebook-browse-deleted.png"));
        // the note's page, now third, still shows its note, below the question's choices
        PracticeTest.swipe((QuestionPagerActivity) browse, 2);
        View notePage = PracticeTest.shownPage((QuestionPagerActivity) browse), noteView = noteShown(notePage, note);
        int[] noteAt = new int[2], choiceAt = new int[2];
        assertTrue(noteView != null);
        noteView.getLocationInWindow(noteAt);
        MiscActivityTest.find(notePage, OptionItem.class, o -> o.isShown()).getLocationInWindow(choiceAt);
        assertTrue(noteAt[1] > choiceAt[1]);
        TestSupport.shot(browse, new File("target", "notebook-browse-note-deleted.png"));
        PracticeTest.swipe((QuestionPagerActivity) browse, 0);
        assertEquals("1 /3 22 命题“∀x>0, x+1>1”的否定是", shown(browse));
        assertTrue(TestSupport.server().state().db.getAsJsonArray("collects").asList().stream().map(e -> e.getAsJsonObject())
                .noneMatch(c -> c.get("userId").getAsInt() == 1002 && c.get("questionId").getAsInt() == 4));
        // back at 中 (19sp), the page built after a Delete takes it; Delete of the last page (the note's) closes the screen
        options = more(browse);
        PortalAccountTest.find(options.getWindow().getDecorView(), "中").performClick();
        options.findViewById(R.id.wrapper_delete).performClick();
        TestSupport.waitUntil(() -> shown(browse).equals("1 /2 19 “x>2”是“x>1”的"));
        more(browse).findViewById(R.id.wrapper_delete).performClick();
        TestSupport.waitUntil(() -> shown(browse).equals("1 /1 19 命题“∀x>0, x+1>1”的否定是")); // the note's page, Deleted last
        more(browse).findViewById(R.id.wrapper_delete).performClick();
        TestSupport.waitUntil(browse::isFinishing);
        assertEquals("没有题目了", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.server().state().db.getAsJsonArray("collects").asList().stream().map(e -> e.getAsJsonObject())
                .noneMatch(c -> c.get("userId").getAsInt() == 1002 && c.get("courseId").getAsInt() == 2));
    }

    /** The page's 笔记 section's text when it shows the note, once: no other shown text tells it. */
    private static View noteShown(View page, String note) {
        List<String> told = new ArrayList<>();
        MiscActivityTest.find(page, TextView.class, t -> t.isShown() && (t.getText().toString().contains("笔记")
                || t.getText().toString().equals(note)) && !told.add(t.getText().toString()));
        NoteView section = MiscActivityTest.find(page, NoteView.class, View::isShown);
        return section != null && section.contentView.getHeight() > 0 && told.equals(Arrays.asList("笔记", note))
                && section.contentView.getText().toString().equals(note) ? section.contentView : null;
    }

    /** Opens the notebook browser's more menu (text size, Delete). */
    private static android.app.Dialog more(Activity browse) {
        browse.findViewById(R.id.bar_right).performClick();
        Fragment[] dialog = new Fragment[1];
        TestSupport.waitUntil(() -> (dialog[0] = PortalHomeTest.dialog((FragmentActivity) browse, MarkedQuestionMoreDialog.class)) != null
                && ((DialogFragment) dialog[0]).getDialog() != null && ((DialogFragment) dialog[0]).getDialog().isShowing());
        return ((DialogFragment) dialog[0]).getDialog();
    }

    /** The notebook page shown as it reads: its number and count, its question's text size (sp) and text. */
    private static String shown(Activity browse) {
        return shown(PracticeTest.shownPage((QuestionPagerActivity) browse));
    }

    private static String shown(View page) {
        TextView number = page.findViewById(R.id.text_question_index), count = page.findViewById(R.id.text_question_count);
        UniUbbView text = page.findViewById(R.id.ubb_content);
        return text == null || text.getUbb() == null ? "" : number.getText() + " " + count.getText() + " "
                + Math.round(text.getTextSize() / page.getResources().getDisplayMetrics().scaledDensity) + " "
                + text.getUbb().replaceFirst(".*\\[/em\\] ", ""); // after its source's label
    }

    /** The question the browse's passage page shows, as shown reads it, its own pager's turn run. */
    private static String passageShown(Activity browse) {
        View page = PracticeTest.shownPage((QuestionPagerActivity) browse);
        ViewPager questions = find(page, ViewPager.class);
        if (questions == null || !questions.isShown()) {
            return shown(page); // a passage of one question shows it alone
        }
        PracticeTest.settle(questions);
        page = PracticeTest.shownPage(questions);
        return page == questions ? "" : shown(page);
    }

    /**
     * Opens question 1's solution and plays its video preview (the engine's user data it hands
     * over is added to seen). The native libraries stand where the downloaded archive unpacks them: the stand-in
     * server can't serve an archive with the md5 DownloadVideoLibsTask pins.
     */
    private static ReplayActivity replay(List<byte[]> seen) throws Exception {
        VideoLibsStorage.LIBS_DIR.mkdirs();
        for (String lib : new String[] {"libstlport_shared.so", "libengine.so", "libengine_jni.so", "libpdf-render-jni.so"}) {
            new File(VideoLibsStorage.LIBS_DIR, lib).createNewFile();
        }
        // the solutions of keypoint 集合, from its row in the practice tab's 数学 tree; question 1 comes first
        new PortalHomeTest().freshInstall();
        UniPrefStore.getSharedPrefs().removeKey(LearningPrefs.keypointIndexKey(2, 1)); // nor the chapter an earlier test chose
        HomeActivity home = PortalHomeTest.home();
        PortalHomeTest.waitFor(home, "数学");
        PortalHomeTest.view(home, "数学").performClick();
        PortalHomeTest.waitFor(home, "集合与常用逻辑用语"); // the chapter of the book's panel
        View chapter = PortalHomeTest.view(home, "集合与常用逻辑用语");
        ListView chapters = (ListView) chapter.getParent();
        chapters.performItemClick(chapter, chapters.getFirstVisiblePosition() + chapters.indexOfChild(chapter), 0);
        PortalHomeTest.waitFor(home, "集合");
        View row = PortalHomeTest.view(home, "集合");
        while (row.getId() != R.id.practice_adapter_course_keypoint_tree) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_browse).performClick();
        Activity browse = PortalHomeTest.open(home, GiantSolutionActivity.class);
        TestSupport.unfold(browse);
        View[] box = new View[1];
        TestSupport.waitUntil(() -> (box[0] = find(browse.getWindow().getDecorView(), VideoPreviewBox.class)) != null && box[0].isShown());
        // the system binds the replay service
        Application app = RuntimeEnvironment.getApplication();
        ReplayManager binder = (ReplayManager) Robolectric.buildService(ReplayService.class).create().get().onBind(null);
        LiveEngineCallback engineSide = binder.callback;
        binder.callback = new LiveEngineCallback(engineSide) {
            @Override
            public void setHandler(Handler handler) {
                engineSide.setHandler(handler);
            }

            @Override
            public void onUserData(byte[] data) {
                seen.add(data);
                super.onUserData(data);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ReplayService.class),
                new ComponentName(app, ReplayService.class), binder);
        box[0].findViewById(R.id.play).performClick();
        ReplayActivity replay = (ReplayActivity) TestSupport.next(browse);
        // on mobile data, with the replay not all cached yet, the app asks first: 继续播放 (play on)
        DialogFragment ask = (DialogFragment) replay.getSupportFragmentManager().findFragmentByTag(VideoMobileDataWarningDialog.class.getSimpleName());
        if (ask != null) {
            ask.getDialog().findViewById(R.id.btn_positive).performClick();
        }
        return replay;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> strokes(Activity replay) {
        try {
            Field f = StrokeView.class.getDeclaredField("strokes");
            f.setAccessible(true);
            return (List<Object>) f.get(replay.findViewById(R.id.stroke_view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the replay run, frames included (the main looper's clock moves on), until cond holds. */
    private static void playUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 120000; !cond.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void watchReplay() throws Exception {
        ReplayActivity replay = replay(new ArrayList<>());
        assertTrue(replay instanceof VideoReplayActivity);
        View root = replay.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame)); // the first frame, before the class's data arrives
        // page 1 with its two pen strokes
        playUntil(() -> strokes(replay).size() == 2);
        // drawn over the keynote page: the second stroke crosses it at three quarters of its height
        root.draw(new Canvas(frame));
        Rect page = ((StrokeView) replay.findViewById(R.id.stroke_view)).getScaledViewportRect();
        int pixel = frame.getPixel(page.centerX(), page.top + page.height() * 3 / 4);
        assertTrue(Color.green(pixel) > Color.red(pixel));
        // the bars hide by themselves; a tap on the page brings them back, the head bar reading whole on a 320 dp
        // screen: the teacher line and both votes, none of them cut
        TestSupport.waitUntil(() -> !replay.findViewById(R.id.head_bar).isShown());
        replay.findViewById(R.id.mask).performClick();
        TextView teacher = replay.findViewById(R.id.teacher_name);
        assertEquals("本题由王老师讲解", teacher.getText().toString());
        for (TextView text : new TextView[] {teacher, (TextView) ((ViewGroup) replay.findViewById(R.id.helpful_container)).getChildAt(1),
                (TextView) ((ViewGroup) replay.findViewById(R.id.unhelpful_container)).getChildAt(1), (TextView) PortalHomeTest.view(replay, "Back")}) {
            assertTrue(text.getText() + " cut", text.isShown() && text.getWidth() > 0 && text.getLayout().getEllipsisCount(text.getLineCount() - 1) == 0);
        }
        TestSupport.shot(replay.findViewById(R.id.head_bar), new File("target", "replay-head-bar.png")); // (the window's would catch its fade-in)
        // a tap on the progress strip seeks: at three quarters, page 2 with its one stroke; a second tap, at the strip's
        // start, page 1 with its two again (the strip takes taps again once the engine has synced to the first seek)
        ProgressStrip strip = replay.findViewById(R.id.progress_strip);
        tap(strip, strip.getWidth() * 3 / 4f);
        playUntil(() -> strokes(replay).size() == 1);
        tap(strip, 0);
        playUntil(() -> strokes(replay).size() == 2);
        // a tap at 85 % of the drawn track seeks to 85 % of the 60 s replay and plays page 2 from there, not the end
        View track = strip.getChildAt(0);
        tap(strip, track.getLeft() + track.getWidth() * 0.85f);
        String at = ((TextView) replay.findViewById(R.id.count_time)).getText().toString();
        assertTrue(at, at.equals("00:50") || at.equals("00:51"));
        playUntil(() -> strokes(replay).size() == 1);
        assertTrue("ended", !replay.findViewById(R.id.play).isSelected());
        replay.onBackPressed(); // leaving the screen stops its bar timers
    }

    private static void tap(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void replayMessages() throws Exception {
        List<byte[]> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        ReplayActivity replay = replay(seen);
        TestSupport.waitUntil(() -> seen.size() == 3);
        replay.onBackPressed(); // leaving the screen stops its bar timers
        // room info with the keynote's two pages, then two pen strokes on page 1
        UserDatasProto$RoomInfoProto room = UserDatasProto$RoomInfoProto.parseFrom(Arrays.copyOfRange(seen.get(0), 1, seen.get(0).length));
        assertEquals(Arrays.asList(1, 7, 2), Arrays.asList((int) seen.get(0)[0], room.getTeacher(), room.getKeynoteInfo().getSection(0).getPageCount()));
        assertArrayEquals(Arrays.copyOfRange(seen.get(0), 1, seen.get(0).length), room.toByteArray());
        for (byte[] data : seen.subList(1, 3)) {
            StrokeUserData stroke = (StrokeUserData) UserDataParser.parse(new ByteArrayInputStream(data));
            UserDatasProto$StrokeProto proto = UserDatasProto$StrokeProto.parseFrom(Arrays.copyOfRange(data, 1, data.length));
            assertEquals(Arrays.asList(1, 7), Arrays.asList(stroke.currentPageId, stroke.userId));
            assertArrayEquals(Arrays.copyOfRange(data, 1, data.length), proto.toByteArray());
        }
    }
}
