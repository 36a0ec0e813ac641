/*
 * Shows a keypoint's questions with their solutions for browsing only, filling in the hooks of
 * KeypointBrowseActivity. Question ids are read from a local table keyed by course, user and
 * keypoint, and a request fetches them when that table has none. User answers, bookmarks,
 * comments, answer visibility and default checks are all turned off. onCreate wires the
 * SolutionBar to an anonymous ViewController whose callbacks log clicks and drive the picker
 * dialog, the collect toggle and page changes. Tracking events are recorded on create, destroy,
 * question entry and paused checks.
 */
package com.vallenix.android.s.question.activity;

import android.os.Bundle;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.frog.CourseWithQuestionFrogData;
import com.vallenix.android.s.question.activity.base.KeypointBrowseActivity;
import com.vallenix.android.uni.data.frog.CourseFrogData;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.ui.bar.SolutionBar;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.AppController;
import unnamed.FrogTracker;
import unnamed.IntegerListMapper;
import unnamed.JsonParser;
import unnamed.KeypointQuestionIdsRequest;
import unnamed.KeypointQuestionIdsTable;
import unnamed.ListStateHelper;
import unnamed.QuestionPickerDialog;
import unnamed.QuestionIdSolutionPrefetcher;
import unnamed.StringUtils2;
import unnamed.TableRegistry;
import unnamed.TextViewHelper;
import unnamed.ViewController;
import unnamed.ViewId;

public class GiantSolutionActivity extends KeypointBrowseActivity {
    @ViewId(R.id.solution_bar)
    SolutionBar solutionBar;

    /**
     * Receives the solution bar's callbacks. onPrev, onRetry and onSubmit do nothing here, and
     * onReset simply leaves the screen through onBackPressed.
     */
    private ViewController solutionBarDelegate = new ViewController() {
        @Override
        public void onReset() {
            onBackPressed();
        }

        @Override
        public void onPrev() {

        }

        @Override
        public void onNext() {
            // The bar's next action opens the tip fragment. It is logged with "/ScratchPaper"
            // appended to the page, giving "QuestionsView/ScratchPaper".
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage() + "/ScratchPaper", "open");
            showTipFragment();
        }

        @Override
        public void onIndexChange(int index) {
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage(), "browse");
            // The picker needs the question count and current index, so it is shown only once the
            // pager has an adapter. The tapped index goes in as the third argument, and
            // restoreListener is set as the dialog's data listener.
            if (viewPager.getAdapter() != null) {
                QuestionPickerDialog questionFragment = controller.showDialog(QuestionPickerDialog.class,
                        QuestionPickerDialog.createArguments(getQuestionCount(), getCurrentIndex(), index));
                questionFragment.dataListener = restoreListener;
            }
        }

        @Override
        public void onToggle(boolean collected) {
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage(), collected ?
                    "collect" : "nocollect");
            // Both the bar and the base activity's collected state are updated, so the bar's icon
            // matches the toggle right away.
            solutionBar.setCollected(collected);
            setCollected(collected);
        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onSubmit() {

        }

        @Override
        public void onProgress(int currentIndex) {
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage(), "more");
            // Jumps to the given index by calling onPageSelected directly.
            onPageSelected(currentIndex);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrogTracker frogTracker = FrogTracker.getInstance();
        int courseId = getCourseId();
        String page = getFrogPage();
        String action = "stay";
        // The action is a fixed non-empty string, so in practice only an empty page name skips the
        // log. With "QuestionsView" the "/time" stay event is recorded.
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            CourseFrogData frogData = new CourseFrogData(courseId, "/time", page, action);
            frogTracker.log(frogData);
        }
        solutionBar.setDelegate(solutionBarDelegate);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.question_activity_giant_solution;
    }

    @Override
    public String getFrogPage() {
        return "QuestionsView";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs a timing entry with the same page and "stay" action that onCreate uses.
        FrogTracker.getInstance().logTimingUrl(getFrogPage(), "stay");
    }

    // Reads the cached question ids from the local table; on a miss, fetches them and stores the result.
    @Override
    public List<Integer> getQuestionIds2() {
        ListStateHelper stateHelper = ListStateHelper.getInstance();
        int courseId = getCourseId();
        int keypointId = keypoint.getId();
        KeypointQuestionIdsTable questionIdsTable = TableRegistry.getKeypointQuestionIdsTable();
        // The cache key is course, user and keypoint. The "content" column holds the id list as
        // JSON, which IntegerListMapper turns back into integers.
        List<Integer> questionIds = questionIdsTable.queryOne(questionIdsTable.selectColumnsWhere("content", KeypointQuestionIdsTable.equalsClause(new String[]{"courseId", "userId", "keypointId"})), new IntegerListMapper(), new Object[]{courseId, stateHelper.getUserId(), keypointId});
        if (questionIds == null) {
            // The request's execute(null) returns the list directly, so this call blocks until the
            // ids arrive.
            questionIds = new KeypointQuestionIdsRequest(courseId, keypointId).execute(null);
            if (questionIds != null) {
                // A null result is not cached, so the next call tries the request again.
                // replaceRow overwrites any earlier row for the same user, course and keypoint.
                TableRegistry.getKeypointQuestionIdsTable().replaceRow(stateHelper.getUserId(), courseId, keypointId, JsonParser.toJson(questionIds));
            }
        }
        return questionIds;
    }

    @Override
    protected final QuestionIdSolutionPrefetcher createAdapter(List<Integer> questionIds, QuestionInfo[] questions) {
        QuestionIdSolutionPrefetcher adapter = super.createAdapter(questionIds, questions);
        // This matches getUserAnswer returning null: the adapter is told not to load per-user meta
        // for these questions.
        adapter.loadUserMeta = false;
        return adapter;
    }

    @Override
    public final void loadExtraData() throws ApiException {
        // Tracking runs only after super.loadExtraData has completed; if it throws ApiException,
        // no questions are tracked.
        super.loadExtraData();
        helper.runIfDue(getQuestionIds(), controller);
    }

    @Override
    protected final UserAnswer getUserAnswer(int questionIndex) {
        // No question in this view has a user answer.
        return null;
    }

    @Override
    public String getPanelTitle() {
        // The keypoint's name is filled into the giant_solution_title format string.
        return getString(R.string.giant_solution_title, keypoint.getName());
    }

    @Override
    protected final void refreshCollect() {
        // Refreshing the collect state only re-syncs the bar through updateUi.
        updateUi();
    }

    @Override
    protected final boolean isDefaultChecked() {
        return false;
    }

    @Override
    protected final boolean isAnswerVisible() {
        return false;
    }

    @Override
    protected final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    protected final boolean isCommentEnabled() {
        return false;
    }

    @Override
    protected final void setChecked(int questionIndex, boolean isPause) {
        super.setChecked(questionIndex, isPause);
        // The "analysis" click is recorded only for a paused check, and only after the base class
        // has applied it.
        if (isPause) {
            FrogTracker frogTracker = FrogTracker.getInstance();
            int questionId = getQuestionId(questionIndex);
            int courseId = getCourseId();
            String page = getFrogPage();
            String action = "analysis";
            if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
                CourseWithQuestionFrogData frogData = new CourseWithQuestionFrogData(questionId, courseId, "/click", page, action);
                frogTracker.add(frogData);
            }
        }
    }

    @Override
    protected final String getSectionType() {
        return TextViewHelper.getAgainTip(getCourseId(), this, R.string.browse_giant_again_tip);
    }

    @Override
    protected final void onQuestionSelected(int position) {
        super.onQuestionSelected(position);
        // The pager position is mapped through getItemIndex before the question id is looked up,
        // so the logged id belongs to the displayed question.
        int questionIndex = getItemIndex(position);
        FrogTracker frogTracker = FrogTracker.getInstance();
        int questionId = getQuestionId(questionIndex);
        int courseId = getCourseId();
        String page = getFrogPage();
        String action = "enter";
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            CourseWithQuestionFrogData frogData = new CourseWithQuestionFrogData(questionId, courseId, "/event", page, action);
            frogTracker.add(frogData);
        }
    }

    @Override
    protected final void updateUi() {
        // Reads the collected state from the base activity and mirrors it on the bar.
        solutionBar.setCollected(isCollected());
    }

    @Override
    protected final String getSolutionType() {
        // This is the solution type string this activity reports to the base class.
        return "giant";
    }
}
