package info.o2147.zfd903g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.util.ApeRegUtils;
import com.vallenix.android.s.activity.paper.PaperListActivity;
import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.data.paper.PaperGroup;
import com.vallenix.android.s.markedquestion.MarkedQuestionSubjectListActivity;
import com.vallenix.android.s.markedquestion.ui.MarkedQuestionsListView;
import com.vallenix.android.s.question.activity.QuestionActivity;
import com.vallenix.android.s.question.activity.base.BaseSolutionActivity;
import com.vallenix.android.s.ui.paper.LevelIndexableListView;
import com.vallenix.android.uni.ui.KeypointActionButton;

import info.app.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddCollectApi;
import unnamed.CollectCache;
import unnamed.LoginDialogTask;
import unnamed.LoginHelper;
import unnamed.Navigator;
import unnamed.PasswordHasher;

/** Papers and the notebook, after a password login of the seed account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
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
        settle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home page opened on its own
        }
        return home;
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Collects a question as the pagers do, through the app's request. */
    private static void collect(int questionId) {
        new AddCollectApi(2, questionId) {
        }.syncCall(null);
    }

    @Test
    public void paperList() throws Exception {
        login();
        PaperGroup.GroupTuple tuple = new PaperGroup.GroupTuple();
        tuple.setCourseId(2);
        Activity list = Robolectric.buildActivity(PaperListActivity.class,
                Navigator.createPaperListIntent(RuntimeEnvironment.getApplication(), tuple, 1, -1)).setup().get();
        settle();
        ArrayList<View> tab = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(tab, "真题", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        settle();
        assertTrue(TestSupport.texts(list).containsAll(Arrays.asList("2025-06-07  未练习", "2025 年全国卷数学（模拟）")));
        ListView papers = find(list.getWindow().getDecorView().findViewById(R.id.frame_container), LevelIndexableListView.class);
        papers.performItemClick(papers.getChildAt(0), 0, 0);
        Activity paper = TestSupport.next(list);
        settle();
        assertTrue(paper instanceof QuestionActivity && TestSupport.texts(paper).containsAll(Arrays.asList("/6", "2025 年全国卷数学（模拟）")));
    }

    @Test
    public void notebookSubjects() throws Exception {
        login();
        collect(1);
        Activity list = Robolectric.buildActivity(MarkedQuestionSubjectListActivity.class).setup().get();
        settle();
        List<String> texts = TestSupport.texts(list);
        assertNotEquals("0", texts.get(texts.indexOf("数学") - 1));
    }

    /** The notebook's subject list, then the first subject's marked questions. */
    private static Activity markedQuestions() {
        Activity list = Robolectric.buildActivity(MarkedQuestionSubjectListActivity.class).setup().get();
        settle();
        ListView view = list.findViewById(R.id.list_view);
        view.performItemClick(view.getChildAt(0), 0, 0);
        Activity marked = TestSupport.next(list);
        settle();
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

    @Test
    public void subjectMarkedQuestions() throws Exception {
        login();
        collect(2);
        Activity marked = markedQuestions();
        assertTrue(find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView().getCount() > 0);
        ArrayList<View> tab = new ArrayList<>();
        marked.getWindow().getDecorView().findViewsWithText(tab, "分类", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        settle();
        ArrayList<View> node = new ArrayList<>();
        marked.getWindow().getDecorView().findViewsWithText(node, "常用逻辑用语", View.FIND_VIEWS_WITH_TEXT);
        View row = node.get(0);
        while (row.getId() != R.id.misc_adapter_marked_question_tree) {
            row = (View) row.getParent();
        }
        find(row, KeypointActionButton.class).performClick();
        Activity keypoint = TestSupport.next(marked);
        settle();
        assertTrue(find(keypoint.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView().getCount() > 0);
    }

    @Test
    public void browseAndAddNote() throws Exception {
        login();
        collect(3);
        Activity marked = markedQuestions();
        ListView view = find(marked.getWindow().getDecorView(), MarkedQuestionsListView.class).getListView();
        view.performItemClick(view.getChildAt(0), 0, 0);
        Activity browse = TestSupport.next(marked);
        settle();
        assertTrue(TestSupport.texts(browse).contains("解析"));
        Navigator.launch((BaseSolutionActivity<?>) browse, 0, "my note");
        Activity edit = TestSupport.next(browse);
        edit.findViewById(R.id.bar_right).performClick();
        TestSupport.waitUntil(edit::isFinishing);
        assertEquals("my note", CollectCache.getInstance().getNote(3).getContent());
    }
}
