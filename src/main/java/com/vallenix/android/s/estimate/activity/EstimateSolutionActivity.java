/*
 * Drives the solution-review screen where the user estimates a score for each question of one
 * paper and then saves or leaves. The paper sheet is fetched lazily by id and fed to an
 * EstimateHelper, which holds the per-question estimates, preset scores and report. The bottom
 * bar, the estimate panel and two answer-card sources are anonymous delegates that call back into
 * this activity and share paperSheet, estimateHelper and questionStates. Every exit goes through
 * cancelWait, which rebuilds the report from the current estimates before deciding to leave, save,
 * or ask. Paper and helper state survive recreation as JSON strings in the saved-instance Bundle.
 */
package com.vallenix.android.s.estimate.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.estimate.EstimateHelper;
import com.vallenix.android.s.estimate.data.EstimateReport;
import com.vallenix.android.s.estimate.data.PaperScoreInfo;
import com.vallenix.android.s.estimate.data.PaperSheet;
import com.vallenix.android.s.estimate.ui.EstimatePanel;
import com.vallenix.android.s.estimate.ui.EstimateSolutionBar;
import com.vallenix.android.s.question.activity.base.QuestionIdBrowseActivity;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.AnswerCardItem;
import unnamed.AnswerCardSource;
import unnamed.ChapterAnswerCardSource;
import unnamed.ChoiceAnswerCardItem;
import unnamed.CollectionUtils;
import unnamed.DialogButtonClickEvent;
import unnamed.EstimateExitDialog;
import unnamed.EstimateHost;
import unnamed.EstimateSaveTitleFragment;
import unnamed.FragmentOwner;
import unnamed.FrogTracker;
import unnamed.GetPaperSheetApi;
import unnamed.ImageTipFragment;
import unnamed.InputTagUtils;
import unnamed.JsonListParser;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PageCallback;
import unnamed.PageRange;
import unnamed.QuestionMoreDialog;
import unnamed.EstimateSolutionPagerAdapter;
import unnamed.EstimatePageRangeFactory;
import unnamed.QuestionSolutionFragment;
import unnamed.SaveEstimateFragment;
import unnamed.SaveEstimateLoadingTask;
import unnamed.SolutionController;
import unnamed.SolutionPagerAdapter;
import unnamed.QuestionIdSolutionPrefetcher;
import unnamed.TaskCallback;
import unnamed.TipAndGuideManager;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewAnimUtils;
import unnamed.ViewController;
import unnamed.ViewId;

/**
 * 试卷估分结果解析Activity
 */
public class EstimateSolutionActivity extends QuestionIdBrowseActivity {

    private static final String TAG = EstimateSolutionActivity.class.getSimpleName();
    /**
     * Bundle key for the paper sheet's JSON, written in onSaveInstanceState and read back in
     * restoreIndex.
     */
    private static final String PAPER_STATE_KEY = TAG + ".paper";

    /**
     * Read from the "paper_id" extra; onCreate treats any value of 0 or below as invalid and
     * finishes at once.
     */
    int paperId;
    /**
     * Start position from the "question_index" extra, used by getProgressIndex only when the
     * superclass reports no position above 0.
     */
    private int questionIndex;
    EstimateHelper estimateHelper;
    PaperSheet paperSheet;
    /**
     * Built lazily by solutionCallback.getItem, one entry per question id in paperSheet; its
     * states are rewritten on every getItem call.
     */
    ChoiceAnswerCardItem[] questionStates;
    @ViewId(value = R.id.solution_bar)
    private EstimateSolutionBar solutionBar;
    @ViewId(value = R.id.estimate_panel)
    EstimatePanel estimatePanel;

    /**
     * Delegate for the solution bar: onNext opens the scratch-paper tip, onPrev opens the answer
     * sheet as a SaveEstimateFragment, and onReset acts as a back press.
     */
    private ViewController scratchPaperListener = new ViewController() {
        @Override
        public void onIndexChange(int progress) {
        }

        @Override
        public void onProgress(int index) {
            // A progress event from the bar is handled as a page selection, so it runs the same
            // logging and dialog as a pager change.
            EstimateSolutionActivity.this.onPageSelected(index);
        }

        @Override
        public void onNext() {
            // 草稿纸
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage() + "/ScratchPaper", "open");
            showTipFragment();
        }

        @Override
        public void onReset() {
            onBackPressed();
        }

        @Override
        public void onPrev() {
            // The keyboard is hidden and input caches cleared before the answer sheet covers the
            // panel.
            estimatePanel.hideKeyboard();
            InputTagUtils.clearCaches();
            // The tag lookup keeps repeated taps from stacking a second answer sheet on the first.
            if (getSupportFragmentManager().findFragmentByTag(
                    SaveEstimateFragment.class.getSimpleName()) == null) {
                SaveEstimateFragment saveFragment = new SaveEstimateFragment();
                saveFragment.setAnswerCardSource(answerSheetCallback);
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                transaction.add(singleFragmentContainer.getId(), saveFragment,
                        SaveEstimateFragment.class.getSimpleName());
                transaction.commit();
            }
            pauseMedia();
        }

        @Override
        public void onToggle(boolean visible) {
        }

        @Override
        public void onSubmit() {
        }

        @Override
        public void onRetry() {

        }
    };
    /**
     * Lets the pager adapter build pages through fragmentProvider while getting solutionCallback
     * as its answer-card source.
     */
    private EstimatePageRangeFactory answerSheetDelegate = new EstimatePageRangeFactory() {
        @Override
        public Fragment createFragment(PageRange range, long baseId) {
            return fragmentProvider.createFragment(range, baseId);
        }

        @Override
        public List<PageRange> getPageRanges() {
            return fragmentProvider.getPageRanges();
        }

        @Override
        public AnswerCardSource getPaperInfo() {
            return solutionCallback;
        }
    };

    /**
     * Delegate for the estimate panel, giving it the shared EstimateHelper and receiving each
     * score the user enters.
     */
    private EstimateHost estimateDelegate = new EstimateHost() {
        @Override
        public EstimateHelper getEstimateHelper() {
            return estimateHelper;
        }

        @Override
        public void onPaperSelected(int questionId, String answer, boolean autoSwitch) {
            // The score is stored first so that the panel redraw and the "update.answer" broadcast
            // both see the new value.
            estimateHelper.updateUserScore(questionId, answer);
            estimatePanel.showQuestion(estimatePanel.questionIndex);
            controller.sendBroadcastByName("update.answer");
            // On auto-switch the last question is passed to moveToNext; any other question
            // advances by one, e.g. index 3 of 10 selects 4.
            if (autoSwitch) {
                int index = getCurrentIndex();
                if (index == getQuestionIds().size() - 1) {
                    moveToNext(index);
                } else {
                    selectQuestion(index + 1);
                }
            }
        }

        @Override
        public void onEstimateReset() {
            // The slide-manually tip is added at most once, since the flag is set right after it
            // is shown.
            if (!TipAndGuideManager.getInstance().isEstimateSlideManuallyTipShown()) {
                addTip(ImageTipFragment.newInstance(R.drawable.tip_slide_manually));
                TipAndGuideManager.getInstance().setEstimateSlideManuallyTipShown();
            }
        }
    };
    /**
     * Answer-card source for the closable answer sheet; it adds close handling and delegates
     * content to solutionCallback.
     */
    ChapterAnswerCardSource answerSheetCallback = new ChapterAnswerCardSource() {

        @Override
        public void onAttach() {
            ViewAnimUtils.showWithAnimation(singleFragmentContainer, 1);
        }

        @Override
        public boolean canSubmit() {
            // Closing the sheet logs the click and removes the SaveEstimateFragment, and the true
            // result lets the close go ahead.
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage() + "/AnswerSheet", "close");
            removeFragment(SaveEstimateFragment.class);
            return true;
        }

        @Override
        public boolean isCloseBarVisible() {
            return true;
        }

        @Override
        public String getTitle() {
            return solutionCallback.getTitle();
        }

        @Override
        public boolean isEnabled() {
            return solutionCallback.isEnabled();
        }

        @Override
        public Chapter[] getChapters() {
            return solutionCallback.getChapters();
        }

        @Override
        public AnswerCardItem getItem(int i) {
            return solutionCallback.getItem(i);
        }

        @Override
        public void setCurrent(int index) {
            // The back press closes the sheet before the chosen question is selected in the pager
            // underneath.
            EstimateSolutionActivity.this.onBackPressed();
            solutionCallback.setCurrent(index);
        }

        @Override
        public void onSubmit() {
            solutionCallback.onSubmit();
        }
    };
    /**
     * Answer-card source backed by paperSheet and estimateHelper; getChapters and getItem need
     * paperSheet to be loaded.
     */
    ChapterAnswerCardSource solutionCallback = new ChapterAnswerCardSource() {

        @Override
        public void onAttach() {

        }

        @Override
        public boolean canSubmit() {
            return false;
        }

        @Override
        public boolean isCloseBarVisible() {
            return false;
        }

        @Override
        public Chapter[] getChapters() {
            return paperSheet.getChapters();
        }

        @Override
        public String getTitle() {
            return paperSheet == null ? null : paperSheet.getName();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public AnswerCardItem getItem(int index) {
            // The card items are built once, mapping each position through unmapQuestionIndex;
            // later calls reuse the array and refresh only the state.
            if (questionStates == null) {
                int count = paperSheet.getQuestionIds().length;
                questionStates = new ChoiceAnswerCardItem[count];
                for (int i = 0; i < count; i++) {
                    int questionIndex = unmapQuestionIndex(i);
                    questionStates[i] = new ChoiceAnswerCardItem(questionIndex);
                }
            }
            ChoiceAnswerCardItem item = questionStates[index];
            int questionId = getQuestionId(index);
            boolean isValid = estimateHelper.getUserScoreInfo(questionId)
                    .isEstimateResultValid();
            // 1 marks a question with a valid estimate
            item.state = isValid ? 1 : 0;
            return item;
        }

        @Override
        public void setCurrent(int index) {
            selectQuestion(index);
        }

        @Override
        public void onSubmit() {
            // Submitting from the sheet forces a save via cancelWait(true).
            cancelWait(true);
        }
    };

    @Override
    protected final boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public final int getCourseId() {
        // Returns -1 until the paper sheet is loaded.
        return paperSheet == null ? -1 : paperSheet.getCourseId();
    }

    @Override
    public void finish() {
        cancelWait(false);
    }

    protected final void finishActivity() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        paperId = getIntent().getIntExtra("paper_id", -1);
        questionIndex = getIntent().getIntExtra("question_index", 0);
        // With an invalid id the activity finishes but super.onCreate still runs, and
        // estimateHelper and the delegates stay unset.
        boolean valid = paperId > 0;
        if (!valid) {
            finishActivity();
            super.onCreate(savedInstanceState);
        } else {
            // The helper is created before super.onCreate, since restoreIndex and loadExtraData
            // here read it and restoreIndex fills it only when it is non-null.
            estimateHelper = new EstimateHelper(paperId);
            super.onCreate(savedInstanceState);
            solutionBar.setDelegate(scratchPaperListener);
            estimatePanel.setDelegate(estimateDelegate);
        }
    }

    /** The course comes with the paper sheet, so the intent carries only the paper id. */
    @Override
    public boolean isIdRequired() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.estimate_activity_exercise_solution;
    }

    @Override
    protected final UserAnswer getUserAnswer(int index) {
        return null;
    }

    @Override
    protected final void updateUi() {
        // Pages for which isPageEnabled is false get no estimate panel; enabled pages reset the
        // margin and show the current question.
        if (isNotReady()) {
            return;
        }
        int pos = getCurrentItem();
        solutionBar.updateButtons(pagerAdapter.isPageEnabled(pos), pagerAdapter.isPageEnabled(pos));
        if (pagerAdapter.isPageEnabled(pos)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                    estimatePanel.getLayoutParams();
            // Clears any negative bottom margin left by onScrollPosition, so the panel sits fully
            // on screen again.
            lp.bottomMargin = 0;
            estimatePanel.setLayoutParams(lp);
            estimatePanel.setVisibility(View.VISIBLE);
            estimatePanel.showQuestion(getQuestionId(getCurrentIndex()));
        } else {
            estimatePanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected final List<Integer> getQuestionIds2() {
        // Fetches the paper synchronously on first use and computes preset scores from it; when
        // the fetch yields null the method returns null and a later call tries again.
        if (paperSheet == null) {
            GetPaperSheetApi api = new GetPaperSheetApi(paperId);
            paperSheet = (PaperSheet) api.syncCall(this);
            if (paperSheet != null) {
                estimateHelper.calculatePresetScore(paperSheet);
            }
        }
        return paperSheet == null ? null : CollectionUtils.toList(paperSheet.getQuestionIds());
    }

    @Override
    protected final QuestionIdSolutionPrefetcher createAdapter(List<Integer> questionIds, QuestionInfo[] qs) {
        QuestionIdSolutionPrefetcher adapter = super.createAdapter(questionIds, qs);
        // User metadata is not loaded for the questions on this screen.
        adapter.loadUserMeta = false;
        return adapter;
    }

    @Override
    protected final void refreshCollect() {

    }

    @Override
    public final void loadExtraData() throws ApiException {
        // The paper score info and report are loaded for this paperId together with the question
        // id list.
        super.loadExtraData();
        estimateHelper.fetchPaperScoreInfo(paperId);
        estimateHelper.loadReport(paperId, getQuestionIds());
    }

    @Override
    protected final void onDataLoaded() {
        super.onDataLoaded();
        estimatePanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is stored as JSON under its own key, and restoreIndex must read the same
        // keys.
        if (paperSheet != null) {
            outState.putString(PAPER_STATE_KEY, paperSheet.writeJson());
        }
        if (estimateHelper != null) {
            try {
                outState.putInt("EstimateHelper.paperId", estimateHelper.paperId);
                outState.putInt("EstimateHelper.originalEstimateReportStatus",
                        estimateHelper.originalEstimateReportStatus);
                outState.putString("EstimateHelper.paperScoreInfo",
                        JsonListParser.toJson(estimateHelper.paperScoreInfo));
                outState.putString("EstimateHelper.estimateReport",
                        JsonListParser.toJson(estimateHelper.report));
                outState.putString("EstimateHelper.userScoreInfoMap",
                        JsonListParser.toJson(estimateHelper.userScoreInfoMap,
                                estimateHelper.new UserScoreInfoMapWriteType()));
            } catch (Exception e) {
                // Any serialization error is logged and the remaining helper fields are skipped,
                // while the paper sheet JSON may already be stored.
                Logger.error(estimateHelper, "", e);
            }
        }
    }

    @Override
    protected final void restoreIndex(Bundle savedInstanceState) {
        super.restoreIndex(savedInstanceState);

        try {
            // Restores the fields written in onSaveInstanceState; any failure is logged and ends
            // in finish, which runs the usual save check.
            if (savedInstanceState.containsKey(PAPER_STATE_KEY)) {
                paperSheet = JsonListParser.fromJson(
                        savedInstanceState.getString(PAPER_STATE_KEY), PaperSheet.class);
            }
            if (estimateHelper != null) {
                estimateHelper.paperId = savedInstanceState.getInt("EstimateHelper.paperId");
                estimateHelper.originalEstimateReportStatus =
                        savedInstanceState.getInt("EstimateHelper.originalEstimateReportStatus");
                estimateHelper.paperScoreInfo = JsonListParser.fromJson(
                        savedInstanceState.getString("EstimateHelper.paperScoreInfo"), PaperScoreInfo.class);
                estimateHelper.report = JsonListParser.fromJson(
                        savedInstanceState.getString("EstimateHelper.estimateReport"), EstimateReport.class);
                estimateHelper.userScoreInfoMap = JsonListParser.fromJsonOfType(
                        savedInstanceState.getString("EstimateHelper.userScoreInfoMap"),
                        estimateHelper.new UserScoreInfoMapReadType());
                // Preset scores are not in the Bundle, so they are recomputed from the restored
                // paper sheet.
                if (paperSheet != null) {
                    estimateHelper.calculatePresetScore(paperSheet);
                }
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
            finish();
        }
    }

    @Override
    public final void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {
        super.onFragmentAttached(fragment, savedInstanceState);
        // the save fragment gets the closable answer sheet callback, other estimate fragments the plain one
        if (fragment instanceof EstimateSaveTitleFragment) {
            if (fragment instanceof SaveEstimateFragment) {
                ((EstimateSaveTitleFragment) fragment).setAnswerCardSource(answerSheetCallback);
                // onAttach shows singleFragmentContainer with an animation once the sheet is
                // attached.
                answerSheetCallback.onAttach();
            } else {
                ((EstimateSaveTitleFragment) fragment).setAnswerCardSource(solutionCallback);
            }
        }
    }

    @Override
    protected final void bindFragment(Fragment fragment) {
        if (fragment instanceof QuestionSolutionFragment) {
            QuestionSolutionFragment solutionFragment = (QuestionSolutionFragment) fragment;
            // The parent fragment must be a FragmentOwner, or the cast throws; the solution
            // fragment shares its controller.
            FragmentOwner parent = (FragmentOwner) fragment.getParentFragment();
            solutionFragment.controller = parent.controller;
        }
    }

    @Override
    protected final SolutionPagerAdapter createAdapter() {
        // The adapter is built with answerSheetDelegate, so page creation and page ranges come
        // from fragmentProvider.
        return new EstimateSolutionPagerAdapter(getSupportFragmentManager(),
                getLongId(), answerSheetDelegate);
    }

    @Override
    protected final Fragment createFragment(int questionId, boolean isAnswerVisible,
                                            SolutionController controller, long fullId) {
        return QuestionSolutionFragment.newInstance(questionId,
                isAnswerVisible, controller, fullId);
    }

    @Override
    protected final String getPanelTitle() {
        return paperSheet == null ? null : paperSheet.getName();
    }

    @Override
    protected final void onDialogButton(DialogButtonClickEvent event) {
        // The exit dialog's button saves by calling cancelWait(true); other dialogs go to the
        // superclass.
        if (event.matchesDialog(this, EstimateExitDialog.class)) {
            cancelWait(true);
        } else {
            super.onDialogButton(event);
        }
    }

    @Override
    protected final void onPageSelected(int position) {
        super.onPageSelected(position);
        FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage(), "more");
        // index -1 means no question at this position, which switches off both flags passed to
        // QuestionMoreDialog and makes the id fall back to 0.
        int index = getCurrentIndex();
        Integer questionId = getQuestionId(index);
        boolean hasQuestion = index != -1;
        Bundle args = QuestionMoreDialog.createArgs(getCourseId(),
                questionId == null ? 0 : questionId, position, -1,
                hasQuestion, hasQuestion, getFrogPage());
        controller.showDialog(QuestionMoreDialog.class, args);
    }

    @Override
    protected final int getProgressIndex() {
        int normalIndex = super.getProgressIndex();
        // e.g. a superclass index of 0 with question_index 7 in the intent starts at 7.
        return normalIndex > 0 ? normalIndex : questionIndex;
    }

    @Override
    protected final boolean isAnswerVisible() {
        return false;
    }

    @Override
    protected final boolean isCommentEnabled() {
        return false;
    }

    @Override
    protected final boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    protected final void onScrollPosition(int i, float offset, int offsetPixels) {
        super.onScrollPosition(i, offset, offsetPixels);
        estimatePanel.hideKeyboard();
        // Only a scroll from the second-to-last page moves the panel, sliding it down as the last
        // page comes in.
        if (i == pagerAdapter.getCount() - 2) {
            int panelHeight = estimatePanel.getHeight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) estimatePanel.getLayoutParams();
            int currentMargin = lp.bottomMargin;
            // e.g. a 200 px panel at offset 0.5 gets a margin of -100; changes of 4 px (2% of 200)
            // or less are skipped.
            int newMargin = (int) (-panelHeight * offset);
            if (Math.abs(currentMargin - newMargin) > panelHeight * 0.02F) {
                lp.bottomMargin = newMargin;
                estimatePanel.setLayoutParams(lp);
            }
        }
    }

    /**
     * Rebuilds the report from the current estimates, then leaves, saves or asks; forceSubmit true
     * skips the question and saves directly.
     */
    private void cancelWait(final boolean forceSubmit) {
        final PageCallback quitPage = new PageCallback() {
            @Override
            public boolean needsSave() {
                if (forceSubmit) {
                    return true;
                }
                // Without force, a save is needed when the report is finished or its status
                // differs from the status it had when loaded.
                return estimateHelper.isReportFinished()
                        || (estimateHelper.report != null
                        && estimateHelper.report.getStatus() != estimateHelper.originalEstimateReportStatus);
            }

            @Override
            public boolean isSaveForced() {
                return forceSubmit;
            }

            @Override
            public void askToSave() {
                controller.showDialog(EstimateExitDialog.class, null);
            }

            @Override
            public Class<? extends Object> getLoadingDialogClass() {
                return SaveEstimateLoadingTask.class;
            }

            @Override
            public TaskCallback getRequestContext() {
                return EstimateSolutionActivity.this;
            }

            @Override
            public void onSaveSucceeded() {
                // A finished report opens the report screen with the year and name extras and
                // closes this activity; otherwise EstimateActivity is started and this activity
                // stays open.
                if (estimateHelper.isReportFinished()) {
                    int year = getIntent().getIntExtra("year", -1);
                    String courseName = getIntent().getStringExtra("course_name");
                    String category = getIntent().getStringExtra("category_name");
                    Navigator.startEstimateReport(EstimateSolutionActivity.this, paperId, year,
                            courseName, category);
                    finishActivity();
                } else {
                    Navigator.startActivityClass(EstimateSolutionActivity.this, EstimateActivity.class);
                }
            }

            @Override
            public void onSaveFailed() {
                // The toast text says the save failed; the activity stays open.
                ToastUtils.show("保存失败");
            }

            @Override
            public void onRelease() {
                // Called when no save is needed, closing the activity without a request.
                finishActivity();
            }
        };

        // recompute each question's report from the user's estimates
        EstimateReport report = estimateHelper.report;
        if (report != null && !CollectionUtils.isEmpty(report.getQuestionReports())) {
            // The report status starts at 0 and becomes 1 as soon as any question has a valid
            // estimate, whether or not that estimate is in range.
            int status = 0;
            for (EstimateReport.QuestionReport questionReport : report.getQuestionReports()) {
                EstimateHelper.UserScoreInfo scoreInfo = estimateHelper
                        .getUserScoreInfo(questionReport.getQuestionId());
                if (scoreInfo.isEstimateResultValid()) {
                    // The estimate is kept as a string, so it is parsed here; only valid estimates
                    // reach this parse.
                    double estimateResult = Double.valueOf(scoreInfo.getEstimateResult());
                    if (EstimateHelper.isScoreInRange(estimateResult, scoreInfo.getScore())) {
                        questionReport.setScore(estimateResult);
                        double score = estimateHelper.paperScoreInfo.getScore(questionReport.getQuestionId());
                        // Per-question status: 0.0 gives -1, the full score from paperScoreInfo
                        // gives 1, anything else 0; e.g. full score 5 with estimates 0, 5 and 3
                        // gives -1, 1 and 0.
                        questionReport.setStatus(Double.compare(estimateResult, 0.0) == 0 ? -1 :
                                Double.compare(estimateResult, score) == 0 ? 1 : 0);
                        status = 1;
                        continue;
                    }
                    status = 1;
                }
                // Invalid estimates, and valid ones that isScoreInRange rejects, get status 10 and
                // score 0.0.
                questionReport.setStatus(10);
                questionReport.setScore(0.0);
            }
            report.setStatus(status);
        }

        // needsSave is checked after the loop above, so the report status it compares already
        // reflects the current estimates. No save needed: leave without saving. Needed and forced: save,
        // with quitPage as the callback. Needed but not forced: show EstimateExitDialog, whose
        // button comes back here with forceSubmit true.
        if (quitPage.needsSave()) {
            if (quitPage.isSaveForced()) {
                // The save request is made for the current user's id and reports back through
                // quitPage.
                int userId = UserLogic.getInstance().getUserId();
                estimateHelper.new SaveReportApi(userId, estimateHelper.report, quitPage)
                        .call(quitPage.getRequestContext());
            } else {
                quitPage.askToSave();
            }
        } else {
            quitPage.onRelease();
        }
    }
}
