/*
 * Shows the worked solutions for one exercise, chosen by the "exercise_id" intent extra.
 * getQuestionIds2 loads the exercise and its report. getSheetData then builds and caches a view of
 * the sheet: the whole sheet, or only wrong answers when mode is 1. The pager, panel modes, answer
 * card and homework comments all read through that cached view, so the exercise must be set before
 * the first getSheetData call. A right-hand sliding menu offers to continue practice, and only
 * from the last page. Homework comment "hasNew" flags are cleared as questions come into view.
 */
package com.vallenix.android.s.question.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.s.report.activity.ReportActivity;
import com.vallenix.android.s.question.activity.base.QuestionIdBrowseActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.data.exercise.AnswerReport;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.data.exercise.Sheet;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.bar.SolutionBar;
import com.vallenix.android.uni.ui.question.QuestionPanel;
import com.vallenix.android.uni.ui.question.SolutionSlidingView;
import com.slidingmenu.lib.SlidingMenu;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.ExerciseRepository;
import unnamed.FragmentOwner;
import unnamed.ExerciseData;
import unnamed.WrongAnswerFilter;
import unnamed.BaseSolutionPrefetcher;
import unnamed.SolutionPrefetcher;
import unnamed.QuestionIdSolutionPrefetcher;
import unnamed.TableRegistry;
import unnamed.CommentTable;
import unnamed.QuestionAnswerCardItem;
import unnamed.AnswerCardItem;
import unnamed.ViewId;
import unnamed.SlidingMenuActivity;
import unnamed.FrogTracker;
import unnamed.BaseActivityLifecycle;
import unnamed.SolutionAnswerCardFragment;
import unnamed.ChapterListSource;
import unnamed.QuestionPagerFragment;
import unnamed.QuestionSolutionFragment;
import unnamed.SolutionController;
import unnamed.ViewController;
import unnamed.SolutionSlidingCallback;
import unnamed.SheetTypes;
import unnamed.TextViewHelper;
import unnamed.QuestionTypes;
import unnamed.InputTagUtils;
import unnamed.AnswerFormatUtils;
import unnamed.Navigator;
import unnamed.KillActivityIntent;
import unnamed.OnOpenedListener;
import unnamed.OnClosedListener;
import unnamed.ViewAnimUtils;
import unnamed.NightModeHelper;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.JsonParser;
import unnamed.GroupBulletinStore;
import unnamed.QuestionMoreDialog;
import unnamed.HomeworkCommentWrongFilter;

/**
 * Extends the question-id browsing base and supplies the sliding menu through SlidingMenuActivity;
 * most methods here are hooks the base class calls with pager positions.
 */
public class ExerciseSolutionActivity extends QuestionIdBrowseActivity implements SlidingMenuActivity {

    @ViewId(value = R.id.solution_bar)
    SolutionBar solutionBar;
    /**
     * Holds the "exercise_id" extra; -1 means the extra was absent, and onCreate then closes the
     * activity at once.
     */
    private long exerciseId;
    /**
     * Start position taken from the "question_index" extra; getProgressIndex falls back to it when
     * the base class reports no progress.
     */
    private int questionIndex;
    /**
     * A value of 1 makes getSheetData keep only wrong answers; any other value keeps the whole
     * sheet.
     */
    private int mode;
    /**
     * Volatile so a value written on one thread, in getQuestionIds2 or restoreIndex, is seen by
     * reads on another.
     */
    volatile Exercise exercise;
    volatile ExerciseReport exerciseReport;
    /**
     * Built once by getSheetData and then reused; stays null while exercise is null.
     */
    private volatile ExerciseData sheetData;
    /**
     * Indexed by pager position; stays null until loadComments succeeds, and is reset to null
     * after a flag update so the next read reloads it.
     */
    Comment[] homeworkComments;
    /**
     * Built lazily in the answer card's getItem; each entry's kind is fixed once built, while its
     * marked and comment state are refreshed on every read.
     */
    QuestionAnswerCardItem[] answerCardItems;
    private SlidingMenu slidingMenu;
    private SolutionSlidingView slidingView;
    /**
     * While true, syncHomeworkComment holds off until the pager reaches the progress index on
     * first creation.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        exerciseId = getIntent().getLongExtra("exercise_id", -1);
        questionIndex = getIntent().getIntExtra("question_index", 0);
        mode = getIntent().getIntExtra("mode", 0);
        // super.onCreate must still run before finish, because Android requires an Activity to
        // call it; the early return skips the bar and sliding menu setup.
        if (exerciseId == -1) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        solutionBar.setDelegate(solutionBarDelegate);

        slidingView = new SolutionSlidingView(this);

        // The menu opens from the right with touch disabled; updateSlidingMenu turns on
        // full-screen touch only when isSlidingMenuEnabled holds.
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.6f);
        slidingMenu.attachToActivity(this, com.slidingmenu.lib.SlidingMenu.SLIDING_CONTENT,
                NightModeHelper.getColor(this, R.color.bg_003));
        slidingMenu.setMenu(slidingView);

        // InputTagUtils caching is switched on only while the menu is open and switched off again
        // when it closes.
        slidingMenu.setOnOpenedListener(new OnOpenedListener() {
            @Override
            public void onOpened() {
                InputTagUtils.setCachingEnabled(true);
            }
        });

        slidingMenu.setOnClosedListener(new OnClosedListener() {
            @Override
            public void onClosed() {
                InputTagUtils.setCachingEnabled(false);
            }
        });
    }

    @Override
    public String getFrogPage() {
        return "Analysis";
    }

    @Override
    protected List<Integer> getQuestionIds2() {
        // The exercise must load without being null, because its sheet type is needed for the
        // report call below. Both fields must be set before getSheetData runs, since that method
        // returns null without an exercise and caches its first result.
        exercise = ExerciseRepository.getInstance().getExercise(getCourseId(), exerciseId, true);
        exerciseReport = ExerciseRepository.getInstance().getExerciseReport(getCourseId(), exerciseId, exercise.getSheet().getType());
        return getSheetData().getQuestionIds();
    }

    @Override
    public BaseSolutionPrefetcher createDataSource() {
        return newAdapter();
    }

    @Override
    protected QuestionIdSolutionPrefetcher createAdapter(List<Integer> questionIds,
            QuestionInfo[] items) {
        return new SolutionPrefetcher(this, questionIds, items, exerciseId);
    }

    @Override
    public void loadExtraData() throws ApiException {
        super.loadExtraData();
        helper.runIfDue(getQuestionIds(), controller);
    }

    @Override
    protected void onDataLoaded() {
        FrogTracker.getInstance().logTimingUrl("ViewAnalysis", "cost");

    }

    /**
     * createDataSource and loadCheckedStates each get a fresh prefetcher that knows only this
     * activity; createAdapter also passes the ids, items and exercise id.
     */
    private SolutionPrefetcher newAdapter() {
        return new SolutionPrefetcher(this);
    }

    @Override
    public QuestionIdSolutionPrefetcher loadCheckedStates() {
        return newAdapter();
    }

    @Override
    public void onFragmentAttached(Fragment fragment, Bundle bundle) {
        super.onFragmentAttached(fragment, bundle);

        // Reattached answer card fragments get the listener again, since onPrev sets it only on a
        // card it creates itself.
        if (fragment instanceof SolutionAnswerCardFragment) {
            ((SolutionAnswerCardFragment) fragment)
                    .setAnswerCardSource(answerCardListener);
        }
    }

    @Override
    protected void bindFragment(Fragment fragment) {
        if (fragment instanceof QuestionSolutionFragment) {
            QuestionSolutionFragment f = (QuestionSolutionFragment) fragment;
            // The parent fragment must be a FragmentOwner, or this cast throws; the solution
            // fragment shares its parent's controller.
            FragmentOwner owner = (FragmentOwner) fragment.getParentFragment();
            f.controller = owner.controller;
            if (playerCallbacks != null) {
                f.setMediaPanelDelegate(playerCallbacks);
            }
        }
    }

    @Override
    protected Fragment createFragment(int index, boolean shown,
            SolutionController controller, long timestamp) {
        QuestionSolutionFragment fragment = QuestionSolutionFragment
                .newInstance(index, shown, controller, timestamp);
        if (playerCallbacks != null) {
            fragment.setMediaPanelDelegate(playerCallbacks);
        }
        return fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as JSON under the same keys that restoreIndex reads back.
        if (exercise != null) {
            outState.putString("exercise", exercise.writeJson());
        }

        if (exerciseReport != null) {
            outState.putString("exercise_report", exerciseReport.writeJson());
        }
    }

    @Override
    protected void restoreIndex(Bundle bundle) {
        super.restoreIndex(bundle);
        // If either saved string fails to parse, the error is logged and the activity finishes
        // instead of running with partial state.
        try {
            if (bundle.containsKey("exercise")) {
                exercise = JsonParser.fromJson(bundle.getString("exercise"),
                        Exercise.class);
            }
            if (bundle.containsKey("exercise_report")) {
                exerciseReport = JsonParser.fromJson(
                        bundle.getString("exercise_report"),
                        ExerciseReport.class);
            }
        } catch (Exception e) {
            Logger.e(this, "", e);
            finish();
        }
    }

    @Override
    protected long getLongId() {
        return exerciseId;
    }

    final ExerciseData getSheetData() {
        // Chooses the filter once. With mode 1 and isFromHistory, HomeworkCommentWrongFilter also
        // gets the homework id. With mode 1 alone, WrongAnswerFilter is used. Otherwise every
        // question is kept. init then runs once on the chosen instance.
        if (sheetData == null) {
            if (exercise == null) {
                return null;
            }
            if (mode == 1) {
                if (isFromHistory()) {
                    sheetData = new HomeworkCommentWrongFilter(exercise, exerciseReport, getHomeworkId());
                }else {
                    sheetData = new WrongAnswerFilter(exercise, exerciseReport);
                }
            } else {
                sheetData = new ExerciseData(exercise);
            }
            sheetData.init();
        }
        return sheetData;
    }

    @Override
    protected int mapQuestionIndex(int index) {
        // Turns a sheet index into a pager position through indexOf; unmapQuestionIndex goes the
        // other way.
        return getSheetData().indexOf(index);
    }

    @Override
    protected UserAnswer getUserAnswer(int index) {
        return exercise == null ? null : getSheetData().getUserAnswer(index);
    }

    @Override
    protected int unmapQuestionIndex(int index) {
        // Reads questionIndexes at a pager position; getItem uses the result to index the report's
        // answers, so the result is a sheet index.
        return getSheetData().questionIndexes[index];
    }

    @Override
    public int getQuestionCount() {
        // Counts every question on the sheet, so under a wrong-answer filter it can exceed
        // getQuestionIds().size().
        return getSheetData().exercise.getSheet().getQuestionCount();
    }

    @Override
    protected QuestionPanel.Mode getPanelMode(int index) {
        QuestionPanel.Mode mode;
        QuestionWithSolution question;
        // Any failure to fetch the solution is logged and treated as a missing solution. The
        // activity then finishes, but a plain SOLUTION mode is still returned.
        try {
            question = getSolution(index);
        } catch (Exception e) {
            Logger.e(this,"",e);
            question = null;
        }
        if (question == null) {
            finish();
            mode = QuestionPanel.Mode.SOLUTION;
        } else if (question.isImageAnswer()){
            // Image answers take their mode from a valid homework comment; without one they fall
            // back to plain SOLUTION rather than right or wrong.
            Comment comment = getComment(index);
            if (AnswerFormatUtils.isValidComment(comment)){
                mode = comment.getSolutionMode();
            }else {
                mode = QuestionPanel.Mode.SOLUTION;
            }
        } else if (question.isCorrect()) {
            mode = QuestionPanel.Mode.SOLUTION_RIGHT;
        } else if (question.isWrong()) {
            mode = QuestionPanel.Mode.SOLUTION_WRONG;
        } else {
            mode = QuestionPanel.Mode.SOLUTION;
        }
        return mode;
    }

    @Override
    public String getPanelTitle() {
        // Returns an empty title and logs when called before the exercise is known.
        if (exercise == null) {
            Logger.e(this,"",new Exception("exercise is null"));
            return "";
        }
        return exercise.getSheet().getName();
    }

    @Override
    protected boolean isNoteEnabled() {
        // Notes, and feedback below, are switched off for exam sheets.
        return !SheetTypes.isExam(exercise);
    }

    @Override
    public boolean isFeedbackEnabled() {
        return !SheetTypes.isExam(exercise);
    }

    @Override
    protected boolean isAnswerEditable() {
        return true;
    }

    @Override
    protected boolean isQuestionLocked(int index) {
        // Indexed by pager position, like questionIndexes.
        return getSheetData().locked[index];
    }

    @Override
    protected boolean isSwipeEnabled() {
        return isFromPractice();
    }

     @Override
     protected boolean isAutoPlay() {
         return true;
     }

    @Override
    protected boolean isBookmarkEnabled() {
        return isFromHistory();
    }

    @Override
    protected Comment getComment(int index) {
        Comment comment = null;
        // Only questions opened from history that are not group types can have a homework comment;
        // an index with no entry yields whatever getOrDefault gives.
        if (hasHomeworkComment(index)) {
            loadComments();
            comment = CollectionUtils.getOrDefault(homeworkComments, index);
        }
        return comment;
    }

    private boolean hasHomeworkComment(int index) {
        return isFromHistory() && !QuestionTypes.isGroupType(getQuestionType(index));
    }

    final void loadComments() {
        // Leaves the cache null when there is no homework id or no question ids, so every later
        // call tries again.
        if (homeworkComments == null) {
            int homeworkId = getHomeworkId();
            if (homeworkId != -1) {
                List<Integer> questionIds = getQuestionIds();
                if (!CollectionUtils.isEmpty(questionIds)) {
                    homeworkComments = GroupBulletinStore.getInstance()
                            .getComments(homeworkId, questionIds);
                }
            }
        }
    }

    private int getHomeworkId() {
        return getIntent().getIntExtra("homework_id", -1);
    }

    @Override
    protected int getMaxDuration(int index) {
        int type = getQuestionType(index);
        // Fixed-duration question types are capped at 4; all others use the base limit.
        if(QuestionTypes.isFixedDurationType(type)){
            return 4;
        }
        return super.getMaxDuration(index);
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    private SolutionSlidingCallback solutionListener = new SolutionSlidingCallback() {

        @Override
        public void onContinue() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), "Analysis","goon");
            // 跳转到专项练习
            Sheet sheet = exercise.getSheet();
            int keypointId = sheet.getKeypointId();
            int type = sheet.getType();
            switch (type) {
            case 3:
                CreateExerciseApi.CreateExerciseForm form = CreateExerciseApi.CreateExerciseForm
                        .genKeypointForm(keypointId, sheet
                                .getRequestNum(), exercise.getTreeId());
                Navigator.startExercise(ExerciseSolutionActivity.this, getCourseId(), form, -1);
                KillActivityIntent kill = new KillActivityIntent(ReportActivity.class);
                controller.sendLocalBroadcast(kill);
                break;
            default:
                Logger.e(this,"error sheet type = " + type);
                return;
            }
            finish();

        }

        @Override
        public void onAction(int action, Context context) {
            super.onAction(action, context);
            // Actions 1 and 2 are both logged as the same homepage click.
            switch (action) {
                case 1:
                case 2:
                    FrogTracker.getInstance().logCourseClick(getCourseId(), "Analysis","homepage");
                    break;
            }
        }
    };

    @Override
    public boolean isSlidingMenuEnabled() {
        // Requires a sheet type that can continue, a screen not opened from history or practice,
        // loaded data, and the outer pager on its last page. For example, with 3 pages the current
        // item must be 2.
        return TextViewHelper.canContinue(exercise.getSheet().getType()) && !isFromHistory() && !isFromPractice() && !isNotReady() && viewPager.getCurrentItem() == pagerAdapter.getCount() - 1;
    }

    private void updateSlidingMenu() {
        if (isSlidingMenuEnabled()) {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            SolutionSlidingView.setCallback(slidingView, solutionListener);
            slidingView.setContent(getPanelTitle(), SolutionSlidingView.Mode.PRACTICE, getIntent().getIntExtra("from", 0));
            Fragment fragment = pagerAdapter.getCurrentFragment(viewPager);
            // The inner question pager is ignored by the menu so swipes page through questions. On
            // its last question it stops being ignored, so a swipe opens the menu.
            if (fragment instanceof QuestionPagerFragment) {
                FbViewPager pager = ((QuestionPagerFragment) fragment).pager;
                if (pager != null) {
                    if (((QuestionPagerFragment) fragment).getCurrentPosition() == getQuestionIds().size() - 1) {
                        slidingMenu.removeIgnoredView(pager);
                    } else {
                        slidingMenu.addIgnoredView(pager);
                    }
                }
            }
        } else {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    private boolean isFromPractice() {
        // The value 12 marks practice; the -1 default means a missing extra never counts as
        // practice.
        return getIntent().getIntExtra("from", -1) == 12;
    }

    @Override
    protected void onPageSelected(int index) {
        super.onPageSelected(index);

        // Every page selection, including solution bar progress, logs a click and opens the more
        // dialog for the current question and tree.
        FrogTracker.getInstance().logCourseClick(getCourseId(), "Analysis","more");
        int id = this.getQuestionId(this.getCurrentIndex());

        Bundle args = QuestionMoreDialog.createDefaultArgs(getCourseId(), id, index, exercise.getTreeId(), "Analysis");
        controller.showDialog(QuestionMoreDialog.class,args);
    }

    @Override
    protected int getProgressIndex() {
        int index = super.getProgressIndex();
        // A base value of 0 or less falls back to the intent's start index. For example, a base
        // value of 0 with question_index 5 returns 5.
        return index <= 0 ? questionIndex : index;
    }

    @Override
    protected void onQuestionSelected(int index) {
        super.onQuestionSelected(index);
        updateSlidingMenu();
        syncHomeworkComment();
    }

    @Override
    protected void onQuestionScrolled(int position, boolean touch) {
        super.onQuestionScrolled(position, touch);
        // The menu state is refreshed on every scroll, but comments sync only once the scrolled
        // position is the current question.
        updateSlidingMenu();
        if (position == getCurrentIndex()) {
            syncHomeworkComment();
        }
    }

    // Clears the "hasNew" flag of the current question's homework comment.
    private void syncHomeworkComment() {
        int index = getCurrentIndex();
        // The controller's firstCreate decides whether the first-load wait applies. If the screen
        // opened at index 4, syncs are skipped while the pager passes earlier positions; once
        // index 4 is current, firstLoad turns false for good.
        if (firstLoad && controller instanceof BaseActivityLifecycle) {
            firstLoad = ((BaseActivityLifecycle) controller).firstCreate;
        }
        if (firstLoad && index != getProgressIndex()) {
            return;
        }
        firstLoad = false;

        if (!hasHomeworkComment(index)) {
            return;
        }
        int homeworkId = getHomeworkId();
        if (homeworkId != -1) {
            GroupBulletinStore store = GroupBulletinStore.getInstance();
            int questionId = getQuestionId(index);
            CommentTable table = TableRegistry.getCommentTable();
            int userId = store.getUserId();
            // Sets hasNew to 0 for the row matching userId, homeworkId and questionId. The
            // arguments follow the clause order: the set value first, then the three where values.
            table.execArgs(table.updateWhere(CommentTable.equalsClause(new String[]{"hasNew"}),
                    CommentTable.equalsClause(new String[]{"userId", "homeworkId", "questionId"})), 0,
                    userId, homeworkId, questionId);
            // Dropping the cache makes the next getComment reload it; the broadcast tells other
            // listeners that comments changed.
            homeworkComments = null;
            controller.sendBroadcastWithExtras("update.homework.comment", null);
        }
    }

    @Override
    protected void updateUi() {
        solutionBar.setCollected(isCollected());
    }

    private ViewController solutionBarDelegate = new ViewController() {
        @Override
        public void onIndexChange(int index) {

        }

        @Override
        public void onPrev() {
            InputTagUtils.clearCaches();
            // Adds the answer card, tagged with its simple class name, only when none is present,
            // so repeated taps never stack cards.
            if (getSupportFragmentManager().findFragmentByTag(SolutionAnswerCardFragment.class.getSimpleName()) == null) {
                SolutionAnswerCardFragment f = new SolutionAnswerCardFragment();
                f.setAnswerCardSource(answerCardListener);
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.add(singleFragmentContainer.getId(), f, SolutionAnswerCardFragment.class.getSimpleName());
                trans.commit();
            }
            pauseMedia();
        }

        @Override
        public void onProgress(int progress) {
            // Bar progress reuses the page selection path, including its logging and dialog.
            onPageSelected(progress);
        }

        @Override
        public void onReset() {
            // Reset acts the same as pressing back.
            onBackPressed();
        }

        @Override
        public void onSubmit() {

        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onToggle(boolean toggle) {
            FrogTracker.getInstance().logCourseClick(getCourseId(), "Analysis", toggle ? "collect" : "nocollect");
            solutionBar.setCollected(toggle);
            setCollected(toggle);
        }

        @Override
        public void onNext() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), "Analysis/ScratchPaper","open");
            showTipFragment();
        }
    };

    //处理点击答题卡的item的跳转
    ChapterListSource answerCardListener = new ChapterListSource() {

        @Override
        public void onAttach(){
            ViewAnimUtils.showWithAnimation(singleFragmentContainer, 1);
        }

        @Override
        public boolean canSubmit() {
            // Submitting from the card removes it and always reports success.
            removeFragment(SolutionAnswerCardFragment.class);
            return true;
        }

        @Override
        public boolean isCloseBarVisible() {
            return true;
        }

        @Override
        public Chapter[] getChapters() {
            Chapter[] chapters;
            // From history, several chapters collapse into one copy of the first chapter, sized to
            // the filtered question count; otherwise the chapters are used as they are.
            if (isFromHistory() && getSheetData().chapters.length > 1) {
                Chapter chapter = new Chapter(getSheetData().chapters[0]);
                chapter.setQuestionCount(getSheetData().getQuestionIds().size());
                chapters = new Chapter[] {chapter};
            } else {
                chapters = getSheetData().chapters;
            }
            return chapters;
        }

        @Override
        public String getTitle() {
            try {
                // Returns null if the exercise or sheet cannot be read.
                return exercise.getSheet().getName();
            }catch (Exception e){
                return null;
            }
        }

        @Override
        public boolean isEnabled() {
            try {
                // The card is enabled only for exam sheet types; any failure reading the type
                // counts as disabled.
                return SheetTypes.isExamType(exercise.getSheet().getType());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public AnswerCardItem getItem(int index) {

            if (answerCardItems == null) {
                answerCardItems = new QuestionAnswerCardItem[getSheetData().getQuestionIds().size()];
                for (int i = 0; i < answerCardItems.length; i++) {
                    int sheetIndex = unmapQuestionIndex(i);
                    answerCardItems[i] = new QuestionAnswerCardItem(sheetIndex);
                    // Kind defaults to 11 and is checked against the report only for group types
                    // or history. A missing answer, or a type-10 status, gives 10; a correct
                    // answer gives 1; a type-12 status gives 12. Any other status that is not type
                    // 11 gives 0 when it equals 0 and -1 otherwise, while type 11 keeps 11.
                    int kind = 11;
                    if (QuestionTypes.isGroupType(getQuestionType(i)) || isFromHistory()) {
                        AnswerReport answer = exerciseReport.getAnswers()[sheetIndex];
                        if (answer != null && !AnswerFormatUtils.isType10(answer.getStatus())) {
                            if (answer.isCorrect()) {
                                kind = 1;
                            } else if (AnswerFormatUtils.isType12(answer.getStatus())) {
                                kind = 12;
                            } else if (!AnswerFormatUtils.isType11(answer.getStatus())) {
                                kind = answer.getStatus() == 0 ? 0 : -1;
                            }
                        } else {
                            kind = 10;
                        }
                    }
                    answerCardItems[i].kind = kind;
                }
            }
            QuestionAnswerCardItem item = answerCardItems[index];
            // Refreshed on every call, so bookmark and comment changes show up without rebuilding
            // the cached kinds.
            item.marked = isCollectedAt(index);
            loadComments();
            AnswerFormatUtils.updateCommentState(item, CollectionUtils.getOrDefault(homeworkComments,index));
            return item;
        }

        @Override
        public void setCurrent(int index) {
            // Goes back first, then moves the pager to the chosen pager position.
            onBackPressed();
            Logger.log(ExerciseSolutionActivity.this);
            selectQuestion(index);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.question_activity_exercise_solution;
    }

    @Override
    protected void refreshCollect() {
        updateUi();
    }
}
