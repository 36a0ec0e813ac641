/*
 * Runs a timed exam question screen for one jam, identified by an int intent extra. On load it
 * fetches the jam synchronously and, depending on its state, shows a toast, opens the jam tip or
 * report screen, or creates the exercise to answer. Answers are uploaded in batches through
 * UpdateExerciseApi, each asking for the exercise version plus one. Answers still held by
 * unfinished requests are pulled back into the userAnswers map before pausing, leaving, uploading
 * or submitting. Submission comes from the confirm dialog or from the remaining time reaching
 * zero, and on success opens the tip screen and closes; leaving first passes a back-confirm dialog
 * tracked by returnHome.
 */
package com.vallenix.android.s.jam;

import android.os.Bundle;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.s.data.frog.FromFrogData;
import com.vallenix.android.s.jam.data.Jam;
import com.vallenix.android.s.question.activity.base.BaseQuestionActivity;
import com.vallenix.android.uni.api.question.IncrUpdateExerciseApi;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;

import info.app.main.R;

import java.util.Iterator;

import unnamed.AbstractStore;
import unnamed.AppController;
import unnamed.BaseLoadingDialog;
import unnamed.CancelIntentMatcher;
import unnamed.CreateJamExerciseApi;
import unnamed.DialogButtonClickEvent;
import unnamed.ExamLoadingDialog;
import unnamed.ExerciseAudioProgress;
import unnamed.ExerciseRepository;
import unnamed.FrogTracker;
import unnamed.GetJamApi;
import unnamed.JamBackConfirmDialog;
import unnamed.JamSubmitConfirmDialog;
import unnamed.JamSubmitCountdownDialog;
import unnamed.JamTimeUpDialog;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PlaybackController;
import unnamed.SaveAnswerDialog;
import unnamed.SharedDataCache;
import unnamed.SoupProvider;
import unnamed.ToastUtils;
import unnamed.UpdateExerciseApi;
import unnamed.UpdateOptionPanelIntent;
import unnamed.ViewController;

public class JamActivity extends BaseQuestionActivity {

    private static final String TAG2 = JamActivity.class.getSimpleName();
    public static final String EXTRA_ID = TAG2 + ".id";

    /**
     * Bundle key for the jam as JSON, written in onSaveInstanceState and parsed back in
     * restoreIndex.
     */
    private static final String JAM_STATE_KEY = TAG2 + ".jam";

    /**
     * Read once in onCreate and passed to the jam lookup, exercise creation and every update
     * request.
     */
    private int jamId;

    /**
     * True until the back-confirm dialog's button is pressed; while true, finish only shows that
     * dialog, so the real exit path runs on the second call.
     */
    private boolean returnHome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra yields -1, which is treated as "no jam"; the screen then closes right
        // after super.onCreate, which the framework requires and which sets up the controller that
        // clearExerciseAndFinish broadcasts through.
        jamId = getIntent().getIntExtra(EXTRA_ID, -1);
        if (!(jamId != -1)) {
            super.onCreate(savedInstanceState);
            clearExerciseAndFinish();
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    /** The course comes with the jam, so the intent carries only the jam id. */
    @Override
    public boolean isIdRequired() {
        return false;
    }

    @Override
    public final String getFrogPage() {
        return "Jam/Exercise";
    }

    @Override
    protected final boolean isCollectEnabled() {
        return false;
    }

    /**
     * Without a jam there is no course, so the screen is closed and -1 is returned to the caller.
     */
    @Override
    public final int getCourseId() {
        if (jam == null) {
            clearExerciseAndFinish();
            return -1;
        } else {
            return jam.getCourseId();
        }
    }

    /**
     * Answers held by unfinished uploads are folded back first so they survive the pause; page
     * time is recorded only once pages exist.
     */
    @Override
    protected void onPause() {
        super.onPause();
        collectUserAnswers();
        if (exercise != null) {
            if (pagerAdapter != null) {
                recordTimeOnPageLeave();
            }
            if (!exercise.isSubmitted()) {
                goToQuestionDefault(0);
            }
        }
    }

    /**
     * Two-step exit: the first call only logs the back click and shows JamBackConfirmDialog. Its
     * button clears returnHome and calls finish again, which collects pending answers, records
     * page time and asks goToQuestion(0, true) whether a SaveAnswerDialog is needed before
     * closing.
     */
    @Override
    public void finish() {
        boolean isNeededExit = false;
        pauseMedia();

        if (returnHome) {
            FrogTracker.getInstance().logClickDeferrable("Jam/Exercise", "back", false);
            controller.showDialog(JamBackConfirmDialog.class, null);
        } else {
            collectUserAnswers();
            if (exercise != null) {
                if (pagerAdapter != null) {
                    recordTimeOnPageLeave();
                }
                if (!exercise.isSubmitted()) {
                    isNeededExit = goToQuestion(0, true);
                }
            }

            if (isNeededExit) {
                controller.showDialog(SaveAnswerDialog.class, null);
            } else {
                clearExerciseAndFinish();
            }
        }

    }

    /**
     * Sends the "reload" broadcast before the base class clears the exercise and finishes, so it
     * goes out on each close made through this method.
     */
    @Override
    protected final void clearExerciseAndFinish() {
        controller.sendBroadcastWithExtras("reload", null);
        super.clearExerciseAndFinish();
    }

    @Override
    protected final void initUi() {
        questionBar.setDelegate(bottomBarListener);
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getExerciseClass() {
        return ExamLoadingDialog.class;
    }

    /**
     * Both load paths run the same jam lookup, so a submitted exercise is routed by the jam's
     * current state just like an unsubmitted one.
     */
    @Override
    protected final void loadExercise() {
        findLastDoneIndex();
    }

    @Override
    protected final void loadSubmittedExercise() {
        findLastDoneIndex();
    }

    /**
     * Routes by jam state. Only the in-exam, unsubmitted case that passes the late-entry check
     * creates an exercise and stores its id on the jam; the other branches leave exercise unset
     * and show a toast or open the tip or report screen. A null jam does nothing here.
     */
    private void findLastDoneIndex() {
        jam = (Jam) new GetJamApi(jamId) {
        }.syncCall(this);
        if (jam != null) {
            if (jam.beforeExam()) {
                showTip("考试还没开始");
            } else if (jam.inExam()) {
                if (jam.isSubmitted()) {
                    Navigator.startJamTip(this, jam);
                } else if (jam.getExerciseId() == 0
                        && jam.getStartTime() + jam.getLimitedEnterTime() < SharedDataCache
                                .getInstance().getServerTime()) {
                    // Reached when no exercise exists yet and start time plus the entry window is
                    // behind the server clock; the window is shown in whole minutes, e.g.
                    // 1,800,000 ms / 60,000 = 30, with any remainder dropped by the int cast.
                    showTip(String.format("开考%d分钟后禁止入场",
                            (int) (jam.getLimitedEnterTime() / (60 * 1000))));
                } else {
                    final Exercise ex = (Exercise) new CreateJamExerciseApi(jamId) {
                    }.syncCall(this);
                    exercise = ex;
                    // Storing the new id on the jam lets the audio callbacks and the report
                    // navigation find this exercise.
                    jam.setExerciseId(exercise.getId());
                }
            } else if (jam.reportWaiting()) {
                if (jam.getExerciseId() == 0) {
                    showTip("本次考试已结束");
                } else {
                    Navigator.startJamTip(this, jam);
                }
            } else if (jam.reportCreated()) {
                if (jam.getExerciseId() == 0) {
                    showTip("本次考试已结束");
                } else {
                    Navigator.startJamReport(this, jam.getCourseId(), jam.getExerciseId());
                }
            }
        }
    }

    /**
     * Defers the toast through AppController.post instead of showing it directly from inside the
     * jam lookup.
     */
    private void showTip(final String tip) {
        AppController.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(tip, false);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (jam != null) {
            outState.putString(JAM_STATE_KEY, jam.writeJson());
        }
    }

    /**
     * An unparseable saved jam logs the error, closes the screen and skips super.restoreIndex.
     */
    @Override
    protected final void restoreIndex(final Bundle savedInstanceState) {
        if (savedInstanceState.containsKey(JAM_STATE_KEY)) {
            try {
                jam = JsonParser.fromJson(savedInstanceState.getString(JAM_STATE_KEY), Jam.class);
            } catch (Exception e) {
                Logger.error(this, "", e);
                clearExerciseAndFinish();
                return;
            }
        }
        super.restoreIndex(savedInstanceState);
    }

    @Override
    protected final boolean isCollectedAt(final int index) {
        return false;
    }

    @Override
    public final void cancelWait(boolean cancelByUser) {
        goToQuestionDefault(cancelByUser ? -1 : 1);
    }

    /**
     * Uploads pending answers unless the exercise is already submitted. The map is copied and
     * cleared before the request, so answers given meanwhile form a new batch, and failure or
     * abort puts the sent indexes back for the next upload. The request asks for version + 1, e.g.
     * 7 becomes 8, and on success the server's version replaces the local one. onFinish saves the
     * exercise locally and, when getReplay is true, closes the screen.
     */
    @Override
    protected final void showLoading(final boolean getReplay) {
        collectUserAnswers();

        if (exercise.isSubmitted()) {
            return;
        }

        final Exercise exercise = this.exercise;
        final int episodeId = getCourseId();
        final UserAnswer[] answers = userAnswers.values().toArray(new UserAnswer[0]);
        userAnswers.clear();

        new UpdateExerciseApi(jamId, exercise, answers, exercise.getVersion() + 1) {

            @Override
            protected void onSuccess(final Object rsp) {
                final IncrUpdateExerciseApi.IncrUpdateResult incrUpdateResult = (IncrUpdateExerciseApi.IncrUpdateResult) rsp;
                // On a version conflict, server answers fill only indexes the local exercise
                // lacks, so local answers win; the batch just sent is queued again and the option
                // panel is told to refresh.
                if (incrUpdateResult.isConflicted()) {
                    // 透传被老版本覆盖的答案
                    for (final UserAnswer answer : incrUpdateResult.getAnswers().values()) {
                        final int index = answer.getQuestionIndex();
                        if (!exercise.getUserAnswers().containsKey(index)) {
                            exercise.getUserAnswers().put(index, answer);
                        }
                    }
                    // 用户新答案透传回去
                    restoreUserAnswers();
                    JamActivity.this.controller.sendLocalBroadcast(new UpdateOptionPanelIntent());
                }
                exercise.setVersion(incrUpdateResult.getVersion());
            }

            // An expired exam drops this answer with a toast and goes through onTimerRefresh,
            // which opens the tip screen and closes.
            @Override
            public void onExerciseExpired() {
                ToastUtils.show("考试已结束，该题目不算作答");
                onTimerRefresh(false);
            }

            @Override
            protected void onFailed(final ApiException e) {
                Logger.error(JamActivity.this, "", e);
                restoreUserAnswers();
            }

            @Override
            protected void onAborted(final RequestAbortedException e) {
                super.onAborted(e);
                Logger.error(JamActivity.this, "aborted!", e);
                restoreUserAnswers();
            }

            // Inside this subclass userAnswers is the request's own batch, not the activity map;
            // each of its question indexes is re-added to the activity map via
            // getOrCreateUserAnswer so the next upload resends it.
            private void restoreUserAnswers() {
                for (final UserAnswer answer : userAnswers) {
                    JamActivity.this.userAnswers.put(answer.getQuestionIndex(), getOrCreateUserAnswer(answer.getQuestionIndex()));
                }
            }

            @Override
            protected void onFinish() {
                ExerciseRepository.getInstance().saveExercise(episodeId, exercise, false);
                if (getReplay) {
                    clearExerciseAndFinish();
                }
            }
        }.call(this);
    }

    /**
     * Folds answers held by UpdateExerciseApi tasks in the task pool back into the activity map,
     * skipping indexes already present so a newer local answer is kept.
     */
    private void collectUserAnswers() {
        // 收集未提交的回答
        final Iterator<?> iterator = getTaskPool().getTasksOf(UpdateExerciseApi.class).iterator();
        while (iterator.hasNext()) {
            final UpdateExerciseApi api = (UpdateExerciseApi) iterator.next();
            for (final UserAnswer answer : api.userAnswers) {
                if (!userAnswers.containsKey(answer.getQuestionIndex())) {
                    userAnswers.put(answer.getQuestionIndex(), answer);
                }
            }
        }
    }

    /**
     * Submits the exam. Status is set to 1 for the request and the old value kept, so a failed
     * submit restores it, saves the exercise locally and shows a network-specific toast for
     * NoNetworkException. Unlike showLoading, the pending map is not cleared here. On success a
     * time-up submit first marks the jam as waiting for its report, then both kinds go through
     * onTimerRefresh.
     */
    @Override
    protected final void stopQuestionTimer(final boolean showTimesup) {
        super.stopQuestionTimer(showTimesup);
        SoupProvider.getInstance().nextSoup();
        final int episodeId = getCourseId();
        final long id = getLongId();
        FrogTracker.getInstance().logExerciseClick(id, episodeId, "Jam/Exercise", "submit");
        collectUserAnswers();
        recordTimeOnPageLeave();
        final Exercise exercise = this.exercise;
        if (exercise != null) {
            final int status = exercise.getStatus();
            exercise.setStatus(1);
            // Tells the time-up loading dialog whether this submit came from the timer.
            JamTimeUpDialog.setTimeUp(showTimesup);
            new UpdateExerciseApi(JamActivity.this.jamId, exercise, userAnswers.values().toArray(new UserAnswer[0]), exercise.getVersion() + 1) {
                @Override
                protected void onSuccess(final Object rsp) {
                    // 等结果
                    if (showTimesup) {
                        jam.setReportWaiting();
                        onTimerRefresh(false);
                    } else {
                        onTimerRefresh(false);
                    }
                }

                @Override
                protected Class<? extends Object> getLoadingDialogClass() {
                    return JamTimeUpDialog.class;
                }

                @Override
                public void onExerciseExpired() {
                    ToastUtils.show("考试已结束，该题目不算作答");
                    onTimerRefresh(false);
                }

                @Override
                protected void onFailed(final ApiException e) {
                    Logger.error(JamActivity.this, "", e);
                    exercise.setStatus(status);
                    ExerciseRepository.getInstance().saveExercise(episodeId, exercise, false);
                    if (e instanceof NoNetworkException) {
                        ToastUtils.show("提交失败，请检查网络设置", false);
                    } else {
                        ToastUtils.show(R.string.tip_submit_exercise_failed, false);
                    }
                }
            }.call(this);
        }
    }

    /**
     * The tip screen is opened with the current jam before closing, so the user lands on the
     * submission status.
     */
    @Override
    protected final void onTimerRefresh(boolean finished) {
        super.onTimerRefresh(finished);
        // 回到提交详情页，刷新
        Navigator.startJamTip(JamActivity.this, jam);
        clearExerciseAndFinish();
    }

    @Override
    protected final void uploadExerciseState() {
        super.uploadExerciseState();
        // 删除本地练习
        ExerciseRepository.getInstance().deleteLocalExercise(getCourseId(), getLongId());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.jam_activity_question;
    }

    /**
     * getExerciseId reads the jam, so these callbacks depend on the jam having been loaded.
     */
    @Override
    protected final AbstractStore createCallbacks() {
        return new ExerciseAudioProgress() {
            @Override
            public long getExerciseId() {
                return jam.getExerciseId();
            }

            @Override
            public PlaybackController getStore() {
                return bindMediaService();
            }

            @Override
            public boolean isReady() {
                return tryShowMediaTip();
            }

            @Override
            public void setState(final int index) {
                waitForFragment(index, true);
            }

        };
    }

    /**
     * Cancelling the exam loading dialog closes the screen; other dialogs fall through to the base
     * class.
     */
    @Override
    protected final void onDialogCanceled(final CancelIntentMatcher matcher) {
        if (matcher.matchesDialog(this, ExamLoadingDialog.class)) {
            clearExerciseAndFinish();
            return;
        }
        super.onDialogCanceled(matcher);
    }

    /**
     * The submit-confirm button submits without the time-up flag; the back-confirm button clears
     * returnHome so the second finish call really leaves.
     */
    @Override
    protected final void onDialogButton(final DialogButtonClickEvent event) {
        if (event.matchesDialog(this, JamSubmitConfirmDialog.class)) {
            stopQuestionTimer(false);

        } else if (event.matchesDialog(this, JamBackConfirmDialog.class)) {
            returnHome = false;
            finish();

        } else {
            super.onDialogButton(event);
        }
    }

    /**
     * Set by the jam lookup or by restoreIndex; read by getCourseId, the remaining-time check, the
     * early-submit check and the audio callbacks.
     */
    Jam jam;

    /**
     * Bottom bar handlers: reset calls onBackPressed, next logs a scratch-paper open and shows the
     * tip fragment, prev refreshes the page, opens the answer sheet and pauses media; the
     * remaining handlers do nothing.
     */
    private ViewController bottomBarListener = new ViewController() {
        @Override
        public final void onReset() {
            onBackPressed();
        }

        @Override
        public final void onNext() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), "Jam/Exercise/ScratchPaper", "open");
            showTipFragment();
        }

        @Override
        public final void onPrev() {
            FrogTracker.getInstance().logCourseClick(getCourseId(), "Jam/Exercise/AnswerSheet", "open");
            refreshCurrentFragment();
            showAnswerSheet();
            pauseMedia();
        }

        @Override
        public final void onSubmit() {
        }

        @Override
        public final void onIndexChange(int index) {
        }

        @Override
        public final void onToggle(final boolean expand) {
        }

        @Override
        public final void onRetry() {
        }

        @Override
        public final void onProgress(final int progress) {
        }
    };

    /**
     * Submitting before start + limitedSubmitTime on the server clock counts as early: the
     * countdown dialog is shown with that limit in whole minutes, e.g. 900,000 ms / 60,000 = 15.
     * Otherwise the confirm dialog appears, whose button leads to stopQuestionTimer(false).
     */
    @Override
    protected final void onNextFromLast() {
        FrogTracker.getInstance().logClickDeferrable("Jam/Exercise", "submit", false);
        boolean earlySubmit = jam.getStartTime() + jam.getLimitedSubmitTime() > SharedDataCache
                .getInstance().getServerTime();
        if (earlySubmit) {
            JamSubmitCountdownDialog.setExamDuration((int) (jam.getLimitedSubmitTime() / 60000));
            controller.showDialog(JamSubmitCountdownDialog.class, null);
            FrogTracker.getInstance().log(new FromFrogData("submit", "/event", "Jam/Exercise/15MinsPopup", "enter"));
        }
        if (!earlySubmit) {
            JamSubmitConfirmDialog.setFrogTag("submit");
            controller.showDialog(JamSubmitConfirmDialog.class, null);
        }
    }

    /**
     * Remaining seconds come from the jam's end time and the server clock, truncated toward zero,
     * e.g. 299,500 ms gives 299, inside the 300-second warning range. Exactly 0 both shows 0 and
     * triggers auto-submit; a negative value skips the display and only submits.
     */
    @Override
    protected final void setQuestionBarIndex(final int index) {
        final int remains = (int) ((jam.getEndTime() - SharedDataCache.getInstance().getServerTime()) / 1000);
        if (remains >= 0) {
            if (remains <= 5 * 60) {
                questionBar.startTimeWarning();
            }
            questionBar.setRemainingTime(remains);
        }
        if (remains <= 0) {
            FrogTracker.getInstance().logEventDeferrable("Jam/Exercise", "autosubmit", false);
            stopQuestionTimer(true);
        }
    }

}
