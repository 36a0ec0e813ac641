/*
 * An answering screen for one exercise. It either loads an existing exercise by the id in the
 * intent or creates one from a JSON form, then keeps the answers in step with the server. Changed
 * answers wait in the base class's userAnswers map. showLoading sends them in incremental update
 * requests, puts them back in the map when a request fails, and merges in server answers when
 * there is a version conflict. mergeIncrUpdateAnswers pulls answers out of running requests before
 * pausing, quitting, saving or submitting. Quitting passes through confirm dialogs until
 * forceFinish is set. Submission goes through stopQuestionTimer and then onTimerRefresh, which
 * records paper progress, refreshes course data and opens a report screen.
 */
package com.vallenix.android.s.question.activity;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.s.data.practice.KeypointTree;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.data.practice.UserReport;
import com.vallenix.android.s.question.activity.base.BaseQuestionActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.api.question.IncrUpdateExerciseApi;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.data.frog.PaperFrogData;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.exception.NotLoginException;

import info.app.client.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Navigator;
import unnamed.ApiChain;
import unnamed.BackgroundRunner;
import unnamed.CancelIntentMatcher;
import unnamed.CourseKeypointTreeApi;
import unnamed.CourseManager;
import unnamed.CollectionUtils;
import unnamed.CreatingExerciseDialog;
import unnamed.DialogButtonClickEvent;
import unnamed.ExerciseRepository;
import unnamed.ExerciseSubmitTask;
import unnamed.SheetTypes;
import unnamed.FrogTracker;
import unnamed.GetExerciseApi;
import unnamed.InputTagUtils;
import unnamed.JsonListParser;
import unnamed.BaseLoadingDialog;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.OutOfRangeQuestionTipDialog;
import unnamed.OutOfRangeQuestionsApi;
import unnamed.PaperStore;
import unnamed.PauseDialog;
import unnamed.QuestionMoreDialog;
import unnamed.QuestionTypes;
import unnamed.QuitAnswerAlertDialog;
import unnamed.QuitNoAnswerAlertDialog;
import unnamed.SaveAnswerDialog;
import unnamed.SoupProvider;
import unnamed.StringUtils;
import unnamed.SubmitAnswerDialog;
import unnamed.SubmitConfirmDialog;
import unnamed.LearningPrefs;
import unnamed.SubmitExerciseCallback;
import unnamed.TaskCallback;
import unnamed.TimeUtils;
import unnamed.TipAndGuideManager;
import unnamed.ToastUtils;
import unnamed.UpdateOptionPanelIntent;
import unnamed.UserLogic;
import unnamed.UserReportApi;
import unnamed.ViewController;

public class QuestionActivity extends BaseQuestionActivity {

    /**
     * Set only when the intent has no "exercise_id" extra; while it is non-null and no exercise
     * exists, the base class creates one through loadExercise.
     */
    private CreateExerciseApi.CreateExerciseForm createForm;
    /**
     * Tracking label for clicks, assigned in onLoaded from the "from" extra or the exercise sheet.
     */
    String frogPageName;

    /**
     * Taken from the intent; stays 0 when the exercise is created from a form instead.
     */
    private long exerciseId;
    /**
     * While false, finish() only shows a quit confirmation; exitWithoutConfirm sets it so the next
     * finish() really closes.
     */
    private boolean forceFinish;
    /**
     * Wall-clock time of the last onPause; 0 means the screen has not paused yet, which skips the
     * re-fetch in onResume.
     */
    private long pausedAt = 0L;
    /**
     * Start time of the latest incremental save, used by cancelWait to decide when to retry.
     */
    private long lastSaveTime = 0L;
    /**
     * Ids reported by OutOfRangeQuestionsApi; null until that call succeeds, and kept across
     * recreation as JSON in the saved state.
     */
    List<Integer> outOfRangeQuestionIds;
    /**
     * Paper id of the exercise sheet, or 0 when there is no sheet; non-zero turns on paper
     * metadata updates and stay-time tracking.
     */
    private int paperId;
    /**
     * Recomputed from canSaveAnswers() on each answer change, so it is false before the first
     * change and always false for history exercises; it picks which quit dialog finish() shows.
     */
    private boolean hasAnswers;
    /**
     * Callbacks for the question bar, registered in initUi; each logs a click and then opens the
     * matching panel or dialog.
     */
    private ViewController actionListener = new ViewController() {
        @Override
        public final void onReset() {
            QuestionActivity.this.onBackPressed();
        }

        @Override
        public final void onToggle(boolean isVisible) {
        }

        @Override
        public final void onNext() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), QuestionActivity.this.frogPageName + "/ScratchPaper", "open");
            QuestionActivity.this.showTipFragment();
        }

        @Override
        public final void onPrev() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), QuestionActivity.this.frogPageName + "/AnswerSheet", "open");
            QuestionActivity.this.refreshCurrentFragment();
            QuestionActivity.this.showAnswerSheet();
            QuestionActivity.this.pauseMedia();
        }

        @Override
        public final void onSubmit() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), QuestionActivity.this.frogPageName, "time");
            // The timer stays paused while PauseDialog is up; onDialogCanceled and onDialogButton
            // resume it.
            QuestionActivity.this.questionTimer.counter.pause();
            List<Integer> questionIds = getQuestionIds3();
            // A null id list counts as zero questions, so the dialog gets 0 of 0.
            int questionCount = questionIds != null ? questionIds.size() : 0;
            // Example: 5 questions, 2 done and 1 unanswered non-gradable one give totalCount 4 and
            // doneCount 2 for the pause dialog.
            int totalCount = questionCount;
            int doneCount = 0;
            // Unanswered questions only count towards the total when they are gradable
            for (int i = 0; i < questionCount; i++) {
                int questionId2 = getQuestionId2(i);
                UserAnswer userAnswer = getUserAnswer(questionId2);
                if (userAnswer != null && userAnswer.isDone()) {
                    doneCount++;
                } else if (!QuestionTypes.isGradable(getQuestionType(i))) {
                    totalCount--;
                }
            }
            InputTagUtils.setCachingEnabled(true);
            QuestionActivity.this.controller.showDialog(PauseDialog.class, PauseDialog.createArgs(totalCount, doneCount));
            QuestionActivity.this.pauseMedia();
        }

        @Override
        public final void onProgress(int index) {
            FrogTracker.getInstance().logCourseClick(getCourseId(), QuestionActivity.this.frogPageName, "more");
            // Delegates to onPageSelected, which opens QuestionMoreDialog for the current
            // question.
            QuestionActivity.this.onPageSelected(index);
        }

        @Override
        public final void onIndexChange(int index) {
        }

        @Override
        public final void onRetry() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The exercise_id extra wins: when it is present the form is not read, even if the id is
        // 0.
        if (getIntent().hasExtra("exercise_id")) {
            this.exerciseId = getIntent().getLongExtra("exercise_id", 0);
        } else {
            this.createForm = CreateExerciseApi.CreateExerciseForm.fromJson(getIntent().getStringExtra("form"));
        }
        // With neither a non-zero id nor a parsed form, the screen closes before super.onCreate,
        // so the base setup never runs.
        if ((this.exerciseId != 0 || this.createForm != null ? 1 : 0) == 0) {
            clearExerciseAndFinish();
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public final String getFrogPage() {
        return this.frogPageName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a long pause, pull the exercise again to pick up answers saved elsewhere
        if (this.pausedAt > 0 && TimeUtils.hasElapsed(this.pausedAt, 1800000) && this.exercise != null) {
            // Runs only after a pause of more than 1,800,000 ms (30 minutes) and only when an
            // exercise is already loaded.
            controller.runOnBackground(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Exercise exercises = ExerciseRepository.getInstance().fetchExercise(getCourseId(), QuestionActivity.this.getLongId(), true, true);
                        // Submitted elsewhere: adopt the server copy and go straight to the report
                        // flow.
                        if (exercises.isSubmitted()) {
                            QuestionActivity.this.exercise = exercises;
                            QuestionActivity.this.onTimerRefresh(false);
                        } else if (exercises.getVersion() > QuestionActivity.this.exercise.getVersion()) {
                            for (UserAnswer userAnswer : exercises.getUserAnswers().values()) {
                                int questionIndex = userAnswer.getQuestionIndex();
                                if (!QuestionActivity.this.exercise.getUserAnswers().containsKey(questionIndex)) {
                                    QuestionActivity.this.exercise.getUserAnswers().put(questionIndex, userAnswer);
                                }
                            }
                            QuestionActivity.this.controller.sendLocalBroadcast(new UpdateOptionPanelIntent());
                            QuestionActivity.this.exercise.setVersion(exercises.getVersion());
                        }
                    } catch (Throwable e) {
                        Logger.error(QuestionActivity.this, "", e);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded for onResume's 30-minute check.
        this.pausedAt = System.currentTimeMillis();
        // Answers held by running update requests are pulled back into the local queue before the
        // page time is recorded.
        mergeIncrUpdateAnswers();
        if (this.exercise != null) {
            if (this.pagerAdapter != null) {
                recordTimeOnPageLeave();
            }
            if (!this.exercise.isSubmitted()) {
                goToQuestionDefault(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // paperId is non-zero only when onLoaded cached a stay event for it, so this closes that
        // record.
        if (this.paperId != 0) {
            FrogTracker.getInstance().finishRecord(PaperFrogData.stayEvent(this.paperId).getUrl());
        }
    }

    @Override
    public void finish() {
        boolean saveAnswers = false;
        pauseMedia();
        // Without forceFinish this only opens a confirm dialog and returns; its button leads to
        // exitWithoutConfirm, which calls finish() again with the flag set.
        if (!this.forceFinish) {
            if (this.hasAnswers) {
                controller.showDialog(QuitAnswerAlertDialog.class, null);
                FrogTracker.getInstance().logPhaseEvent("Exercise/QuitAnswerAlert", "enter");
                return;
            }
            controller.showDialog(QuitNoAnswerAlertDialog.class, null);
            FrogTracker.getInstance().logPhaseEvent("Exercise/QuitNoAnswerAlert", "enter");
            return;
        }
        mergeIncrUpdateAnswers();
        if (this.exercise != null) {
            if (this.pagerAdapter != null) {
                recordTimeOnPageLeave();
            }
            if (!this.exercise.isSubmitted()) {
                // For an unsubmitted exercise, the result of goToQuestion(0, true) decides whether
                // SaveAnswerDialog is shown instead of closing at once.
                saveAnswers = goToQuestion(0, true);
            }
        }
        if (saveAnswers) {
            controller.showDialog(SaveAnswerDialog.class, null);
        } else {
            // Reached for submitted or missing exercises, and when goToQuestion returned false.
            clearExerciseAndFinish();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected final void initUi() {
        this.questionBar.setDelegate(this.actionListener);
    }

    @Override
    protected final boolean isExerciseMissing() {
        // True only on the create-from-form path before the created exercise has arrived.
        return this.createForm != null && this.exercise == null;
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getExerciseClass() {
        return CreatingExerciseDialog.class;
    }

    @Override
    protected final void loadExercise() {
        // Blocking call that creates the exercise on the server from createForm.
        this.exercise = (Exercise) new CreateExerciseApi(getCourseId(), this.createForm) {
        }.syncCall(this);
    }

    @Override
    protected final void loadSubmittedExercise() {
        // Path for an exercise opened by id.
        this.exercise = ExerciseRepository.getInstance().fetchExercise(getCourseId(), this.exerciseId, true, false);
    }

    @Override
    protected final void onQuestionsLoaded2() {
        super.onQuestionsLoaded2();
        helper.runIfDue(getQuestionIds3(), this.controller);
        // The out-of-range list is fetched only for sprint courses whose tip was not shown yet and
        // whose sheet is not exempt.
        if (shouldShowOutOfRangeTip()) {
            int courseId = getCourseId();
            List<Integer> questionIds = getQuestionIds3();
            new OutOfRangeQuestionsApi(courseId, questionIds) {
                @Override
                protected final void onSuccess(Object data) {
                    List<Integer> outOfRangeQuestionIds = (List) data;
                    super.onSuccess(outOfRangeQuestionIds);
                    // Stored for showQuestionTips, which ignores the tip while this is still null.
                    QuestionActivity.this.outOfRangeQuestionIds = outOfRangeQuestionIds;
                }
            }.call(this);
        }
    }

    @Override
    protected final void onLoaded() {
        super.onLoaded();
        // A "from" extra of 12 uses a fixed page label; any other value takes the label from the
        // sheet.
        if (getIntent().getIntExtra("from", -1) == 12) {
            this.frogPageName = "SimilarQuestion/Exercise";
        } else {
            FrogTracker.getInstance();
            this.frogPageName = FrogTracker.getSheetLabel(this.exercise.getSheet());
        }
        // With no sheet, paperId stays 0 and no paper tracking happens.
        if (this.exercise.getSheet() != null) {
            this.paperId = this.exercise.getSheet().getPaperId();
            FrogTracker.getInstance().cacheByUrl(PaperFrogData.stayEvent(this.paperId));
        }
        FrogTracker.getInstance().logTimingUrl("CreateExercise", "cost");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is saved, so restoreIndex leaves the field null when the key is
        // absent.
        if (!CollectionUtils.isEmpty((Collection) this.outOfRangeQuestionIds)) {
            outState.putString("out_range_question_ids", JsonListParser.toJson(this.outOfRangeQuestionIds, new TypeReference<List<Integer>>() {
            }));
        }
    }

    @Override
    protected final void restoreIndex(Bundle savedInstanceState) {
        super.restoreIndex(savedInstanceState);
        if (savedInstanceState.containsKey("out_range_question_ids")) {
            this.outOfRangeQuestionIds = JsonListParser.fromJson(savedInstanceState.getString("out_range_question_ids"), new TypeReference<ArrayList<Integer>>() {
            });
        }
    }

    @Override
    protected final void onAnswerChanged() {
        // Drives the choice between the two quit dialogs in finish().
        this.hasAnswers = canSaveAnswers();
    }

    @Override
    public final void cancelWait(boolean force) {
        // A forced cancel acts at once; otherwise it waits out a network-based timeout.
        if (force) {
            goToQuestionDefault(-1);
            return;
        }
        long timeout;
        if (NetworkUtils.isWifi()) {
            timeout = 10000;
        } else {
            timeout = 60000;
        }
        // Example: on mobile data a call 30 s after the last save does nothing; one after 60 s
        // calls goToQuestionDefault(3). On Wi-Fi the wait is 10 s.
        if (TimeUtils.hasElapsed(this.lastSaveTime, timeout)) {
            goToQuestionDefault(3);
        }
    }

    @Override
    protected final void showLoading(final boolean finishAfterSave) {
        // Stamped even when nothing is sent, so cancelWait measures from this call.
        this.lastSaveTime = System.currentTimeMillis();
        mergeIncrUpdateAnswers();
        // Submitted exercises send nothing.
        if (!this.exercise.isSubmitted()) {
            final int courseId = getCourseId();
            final Exercise exercise = this.exercise;
            // The queued answers move into the request and the queue is emptied; requeueAnswers
            // puts them back if the request conflicts, fails or is aborted.
            UserAnswer[] array = this.userAnswers.values().toArray(new UserAnswer[0]);
            this.userAnswers.clear();
            // The request carries the current version + 1, e.g. 8 for an exercise at version 7;
            // the version from the server result is adopted on success.
            new IncrUpdateExerciseApi(courseId, exercise, array, exercise.getVersion() + 1, canSaveAnswers()) {
                @Override
                protected final void onSuccess(Object rsp) {
                    IncrUpdateResult result = (IncrUpdateResult) rsp;
                    QuestionActivity.this.updatePaperMeta(false);
                    // On a conflict, server answers fill only indexes this exercise lacks, and the
                    // sent answers are queued again so the next save resends them.
                    if (result.isConflicted()) {
                        for (UserAnswer userAnswer : result.getAnswers().values()) {
                            int questionIndex = userAnswer.getQuestionIndex();
                            if (!exercise.getUserAnswers().containsKey(questionIndex)) {
                                exercise.getUserAnswers().put(questionIndex, userAnswer);
                            }
                        }
                        requeueAnswers();
                        QuestionActivity.this.controller.sendLocalBroadcast(new UpdateOptionPanelIntent());
                    }
                    exercise.setVersion(result.getVersion());
                }

                @Override
                protected final void onAlreadySubmitted() {
                    // The server already holds a submission, so the screen moves to the report
                    // flow.
                    QuestionActivity.this.onTimerRefresh(false);
                }

                @Override
                protected final void onFailed(ApiException e) {
                    Logger.error(QuestionActivity.this, "", e);
                    requeueAnswers();
                }

                @Override
                protected final void onAborted(RequestAbortedException e) {
                    super.onAborted(e);
                    Logger.error(QuestionActivity.this, "aborted!", e);
                    requeueAnswers();
                }

                // Puts the answers of this request back so the next update sends them again
                private void requeueAnswers() {
                    for (UserAnswer userAnswer : this.answers) {
                        // Queues what getOrCreateUserAnswer now returns for each sent index, not
                        // the sent object, so a newer local edit is what gets resent.
                        QuestionActivity.this.userAnswers.put(userAnswer.getQuestionIndex(), QuestionActivity.this.getOrCreateUserAnswer(userAnswer.getQuestionIndex()));
                    }
                }

                @Override
                protected final void onFinish() {
                    ExerciseRepository.getInstance();
                    ExerciseRepository.saveExercise(courseId, exercise, false);
                    QuestionActivity.this.controller.sendBroadcastWithExtras("update.exercise", null);
                    if (finishAfterSave) {
                        QuestionActivity.this.clearExerciseAndFinish();
                    }
                }
            }.call(this);
        }
    }

    // Collects answers still carried by running update requests that are not queued locally
    private void mergeIncrUpdateAnswers() {
        // Only answers for indexes not already queued are added, so the local queue wins over
        // answers still in flight.
        Iterator iterator = getTaskPool().getTasksOf(IncrUpdateExerciseApi.class).iterator();
        while (iterator.hasNext()) {
            for (UserAnswer ans : ((IncrUpdateExerciseApi) iterator.next()).answers) {
                if (!this.userAnswers.containsKey(ans.getQuestionIndex())) {
                    this.userAnswers.put(ans.getQuestionIndex(), ans);
                }
            }
        }
    }

    @Override
    protected final void stopQuestionTimer(boolean cancel) {
        super.stopQuestionTimer(cancel);
        SoupProvider.getInstance().nextSoup();
        final int courseId = getCourseId();
        // PAPER when the sheet has a paper id, OTHER otherwise; used only for the tracking event.
        CreateExerciseApi.CreateExerciseForm.ExerciseType exerciseType = this.paperId != 0 ? CreateExerciseApi.CreateExerciseForm.ExerciseType.PAPER : CreateExerciseApi.CreateExerciseForm.ExerciseType.OTHER;
        FrogTracker.getInstance().logEventDeferrable("SubmitExercise", exerciseType.getName(), false);
        final long currentExerciseId = getLongId();
        FrogTracker.getInstance().logExerciseClick(currentExerciseId, courseId, this.frogPageName, "submit");
        mergeIncrUpdateAnswers();
        recordTimeOnPageLeave();
        final Exercise exercise = this.exercise;
        // Kept so onFailed can put the exercise back in its previous state.
        final int status = exercise.getStatus();
        // Status becomes 1 when every question counts as done and 3 otherwise, before the submit
        // request is sent.
        if (exercise.isAllQuestionsDone(isFromHistory())) {
            exercise.setStatus(1);
        } else {
            exercise.setStatus(3);
        }
        SubmitExerciseCallback onSubmitTaskCallback = new SubmitExerciseCallback() {
            @Override
            public final void onSuccess(Object data) {
                // On success the report is stored, the commit counter is incremented and the
                // full-score flag is passed on to the report flow.
                ExerciseReport report = (ExerciseReport) data;
                ExerciseRepository.getInstance();
                ExerciseRepository.saveExerciseReport(courseId, report);
                LearningPrefs.incrementCommitExerciseCount();
                QuestionActivity.this.onTimerRefresh(report.isFullScore());
            }

            @Override
            protected final void onAlreadySubmitted() {
                QuestionActivity.this.onTimerRefresh(false);
            }

            @Override
            public final void onFailed(ApiException e) {
                Logger.error(QuestionActivity.this, "", e);
                // Restores the earlier status and saves locally, so a failed submit leaves the
                // exercise still open.
                exercise.setStatus(status);
                ExerciseRepository.getInstance();
                ExerciseRepository.saveExercise(courseId, exercise, false);
                // A missing network gets its own message; other failures use the generic string
                // resource.
                if (e instanceof NoNetworkException) {
                    ToastUtils.show("提交失败，请检查网络设置", false);
                } else {
                    ToastUtils.show(R.string.tip_submit_exercise_failed, false);
                }
            }
        };
        // Runs in order behind SubmitAnswerDialog: submit every answer with version + 1, then
        // fetch the exercise again and store the server copy.
        new ApiChain() {
            @Override
            protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
                return SubmitAnswerDialog.class;
            }
        }.add(new ExerciseSubmitTask(courseId, exercise, exercise.getUserAnswers().values().toArray(new UserAnswer[0]), exercise.getVersion() + 1, canSaveAnswers(), onSubmitTaskCallback) {
        }).add(new GetExerciseApi(courseId, currentExerciseId) {
            @Override
            protected final void onSuccess(Object data) {
                Exercise exercise = (Exercise) data;
                super.onSuccess(exercise);
                ExerciseRepository.getInstance();
                ExerciseRepository.saveExercise(courseId, exercise, false);
            }
        }).call(this);
    }

    /**
     * Keeps per-user progress for the paper; it does nothing without a paper and logs and returns
     * when no user is logged in.
     */
    private void updatePaperMeta(boolean passed) {
        if (this.paperId != 0) {
            int userId;
            try {
                userId = UserLogic.getInstance().getUserId2();
            } catch (NotLoginException e) {
                Logger.error((Object) this, "", e);
                return;
            }
            PaperStore.getInstance();
            PaperUserMeta meta = PaperStore.loadUserMeta(userId, this.paperId);
            if (meta == null) {
                // First use for this paper: zero finished exercises, with this exercise as the
                // last one.
                meta = new PaperUserMeta(this.paperId, 0, getLongId());
            }
            // A submit clears the last exercise id and adds one to the count (e.g. 2 becomes 3); a
            // save only records this exercise as the one to resume.
            if (passed) {
                meta.setLastExerciseId(0);
                meta.setExerciseCount(meta.getExerciseCount() + 1);
            } else {
                meta.setLastExerciseId(getLongId());
            }
            PaperStore.getInstance();
            PaperStore.saveUserMeta(userId, meta);
        }
    }

    @Override
    protected final void onTimerRefresh(boolean isExcellentScore) {
        super.onTimerRefresh(isExcellentScore);
        updatePaperMeta(true);
        // Background chain with no loading dialog and no callback; it refreshes the user report
        // for sprint courses and the course keypoint tree.
        ApiChain chain = new ApiChain(new BackgroundRunner()) {
            @Override
            protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
                return null;
            }
        };
        final int cid = getCourseId();
        if (CourseManager.getInstance().isSprintCourse(cid)) {
            chain.add(new UserReportApi(cid, UserLogic.getInstance().getUserIdOrZero()) {
                @Override
                public final Object loadCache() {
                    return null;
                }

                @Override
                public final UserReport getReport() {
                    return null;
                }
            });
        }
        chain.add(new CourseKeypointTreeApi(cid) {
            @Override
            public final Object loadCache() {
                return null;
            }

            @Override
            public final KeypointTree getKeypointTree() {
                return null;
            }
        });
        chain.call((TaskCallback) null);
        this.controller.sendBroadcastWithExtras("update.exercise", null);
        int from = getIntent().getIntExtra("from", -1);
        try {
            // History exercises open the homework report, topic-task sheets open the report with
            // their task, and all others open the exercise report.
            if (isFromHistory()) {
                Navigator.startHomeworkReport(this, getCourseId(), getLongId(), getIntent().getIntExtra("group_id", -1), getIntent().getIntExtra("homework_id", -1), from, true, this.exercise.getSheet().getType());
            } else if (SheetTypes.isTopicTask(this.exercise.getSheet().getType())) {
                TopicTask task = null;
                // The task comes from a JSON extra; without it the report opens with a null task.
                if (StringUtils.isNotBlank(getIntent().getStringExtra("task"))) {
                    task = JsonListParser.fromJson(getIntent().getStringExtra("task"), TopicTask.class);
                    if (task != null) {
                        task.setStatus(2);
                        task.setQuestionCount(this.exercise.getSheet().getQuestionCount());
                        int gradableCount = 0;
                        int size = getQuestionIds3().size();
                        for (int i = 0; i < size; i++) {
                            if (QuestionTypes.isGradable(getQuestionType(i))) {
                                gradableCount++;
                            }
                        }
                        // The correct rate divides by gradable questions only, e.g. 6 correct of 8
                        // gradable gives 0.75; it is skipped when there are none, which avoids
                        // dividing by zero.
                        if (gradableCount != 0) {
                            task.setCorrectRate(((float) this.exercise.getCorrectCount()) * 1.0f / ((float) gradableCount));
                        }
                    }
                }
                Navigator.startReport(this, getCourseId(), getLongId(), task, from, true, this.exercise.getSheet().getType());
            } else {
                Navigator.startExerciseReport(this, getCourseId(), getLongId(), from, true, this.exercise.getSheet().getType(), isExcellentScore);
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        clearExerciseAndFinish();
    }

    private boolean canSaveAnswers() {
        // History exercises never save answers, which also keeps hasAnswers false for them.
        return !isFromHistory();
    }

    @Override
    protected final void onDialogCanceled(CancelIntentMatcher intent) {
        // Cancelling creation leaves the screen; cancelling the pause dialog resumes the timer
        // that onSubmit paused.
        if (intent.matchesDialog((Object) this, CreatingExerciseDialog.class)) {
            clearExerciseAndFinish();
        } else if (intent.matchesDialog((Object) this, PauseDialog.class)) {
            this.questionTimer.resume();
        } else {
            super.onDialogCanceled(intent);
        }
    }

    @Override
    protected final void onDialogButton(DialogButtonClickEvent event) {
        // Confirming submission with unanswered questions starts the submit flow.
        if (event.matchesDialog(this, SubmitConfirmDialog.class)) {
            stopQuestionTimer(false);
        } else if (event.matchesDialog(this, QuitAnswerAlertDialog.class)) {
            // Both quit dialogs end in a forced finish, which saves or closes without asking
            // again.
            exitWithoutConfirm();
        } else if (event.matchesDialog(this, QuitNoAnswerAlertDialog.class)) {
            FrogTracker.getInstance().logPhaseClick("Exercise/QuitNoAnswerAlert", "sure");
            exitWithoutConfirm();
        } else if (event.matchesDialog(this, PauseDialog.class)) {
            this.questionTimer.resume();
        } else {
            super.onDialogButton(event);
        }
    }

    private void exitWithoutConfirm() {
        this.forceFinish = true;
        finish();
    }

    @Override
    protected final void showNotAllDone() {
        this.controller.showDialog(SubmitConfirmDialog.class, null);
    }

    @Override
    protected final void showQuestionTips(int pageIndex) {
        super.showQuestionTips(pageIndex);
        // Checked only once the solution exists and the out-of-range list has arrived.
        if (getSolution(pageIndex) != null && this.outOfRangeQuestionIds != null) {
            boolean questionOutOfRange;
            int questionId = getIdAt(pageIndex);
            if (this.outOfRangeQuestionIds == null || !this.outOfRangeQuestionIds.contains(Integer.valueOf(questionId))) {
                questionOutOfRange = false;
            } else {
                questionOutOfRange = true;
            }
            // After the dialog is shown the tip is marked as shown, so shouldShowOutOfRangeTip is
            // false from then on.
            if (questionOutOfRange && shouldShowOutOfRangeTip()) {
                this.controller.showDialog(OutOfRangeQuestionTipDialog.class, null);
                TipAndGuideManager.getInstance();
                TipAndGuideManager.setOutOfRangeQuestionTipShown();
            }
        }
    }

    private boolean shouldShowOutOfRangeTip() {
        // True only for sprint courses that have not shown the tip and whose exercise is not
        // range-check exempt.
        if (CourseManager.getInstance().isSprintCourse(getCourseId())) {
            TipAndGuideManager.getInstance();
            if (!TipAndGuideManager.isOutOfRangeQuestionTipShown() && !SheetTypes.isRangeCheckExempt(this.exercise)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!isNotReady()) {
            int pagePosition = getCurrentIndex();
            // hasError is true only for a valid index whose type is neither subjective, composite
            // nor passage.
            boolean hasError = (pagePosition == -1 || QuestionTypes.isSubjective(getQuestionType(pagePosition)) || QuestionTypes.isComposite(getQuestionType(pagePosition)) || QuestionTypes.isPassage(getQuestionType(pagePosition))) ? false : true;
            this.controller.showDialog(QuestionMoreDialog.class, QuestionMoreDialog.createCollectArgs(getCourseId(), getIdAt(pagePosition), position, this.exercise.getTreeId(), hasError, this.frogPageName));
        }
    }
}
