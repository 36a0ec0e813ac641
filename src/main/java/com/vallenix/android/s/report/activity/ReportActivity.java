/*
 * Shows the result report for a submitted exercise. It reads the exercise id, source, sheet type
 * and full-score flag from the intent, and gets the exercise, its report, question infos and, for
 * topic-task sheets, the topic task from saved state, local storage or the loader. It then adds
 * one report fragment chosen by sheet type and source. Fragments read everything through
 * reportListener. When opened from an exercise it may download a lottery card image and show a
 * card dialog whose sharing goes through a lazily built ShareAgent. finish() may show a register
 * or lock-screen dialog first, and handleIntent reacts to those dialogs' broadcasts.
 */
package com.vallenix.android.s.report.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;
import com.vallenix.android.uni.data.exercise.AnswerReport;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.lotterycard.LotteryCard;

import info.app.main.R;


import unnamed.Navigator;
import unnamed.AnswerCardItem;
import unnamed.AnswerFormatUtils;
import unnamed.ExerciseData;
import unnamed.ApiLoader;
import unnamed.ApiUrls;
import unnamed.BaseActivityLifecycle;
import unnamed.BaseDialogFragment;
import unnamed.BaseExerciseReportFragment;
import unnamed.CancelIntentMatcher;
import unnamed.CollectCache;
import unnamed.CollectionUtils;
import unnamed.ContextPresenter;
import unnamed.DialogButtonClickEvent;
import unnamed.DialogIntent;
import unnamed.ExerciseRepository;
import unnamed.ExerciseReportFragment;
import unnamed.FrogTracker;
import unnamed.FullScoreReportFragment;
import unnamed.GroupExerciseReportFragment;
import unnamed.ImageCache;
import unnamed.IntentHandler;
import unnamed.JamReportFragment;
import unnamed.JsonParser;
import unnamed.LocalBroadcastRegistry;
import unnamed.LockScreenDialog;
import unnamed.LockScreenPrefs;
import unnamed.Logger;
import unnamed.LotteryApplyTask;
import unnamed.LotteryCardDialog;
import unnamed.LotteryCardFragment;
import unnamed.LotteryCardListener;
import unnamed.PaperReportFragment;
import unnamed.QuestionAnswerCardItem;
import unnamed.QuestionCache;
import unnamed.QuestionTypes;
import unnamed.RegisterGuideDialog;
import unnamed.ReportDataProvider;
import unnamed.ReportLoadingDialog;
import unnamed.SharedDataCache;
import unnamed.ShareInfoApi;
import unnamed.ShareListener;
import unnamed.SheetTypes;
import unnamed.StringUtils;
import unnamed.TaskFromExerciseApi;
import unnamed.ThirdPartyAppHelper;
import unnamed.TipAndGuideManager;
import unnamed.TopicCache;
import unnamed.TopicTaskReportFragment;
import unnamed.UserLogic;

public class ReportActivity extends CourseOrSubjectActivity implements IntentHandler {
    /**
     * Intent extra key for the full-score flag, built in the static block as TAG + ".full_score";
     * onCreate reads it with a false default.
     */
    public static final String EXTRA_FULL_SCORE;

    private static final String TAG = ReportActivity.class.getSimpleName();

    static {
        EXTRA_FULL_SCORE = TAG + ".full_score";
    }

    /**
     * Built lazily by getAnswerSheet from exercise and then kept; it is never cleared.
     */
    private ExerciseData answerSheet;
    long exerciseId;
    /**
     * Source code from the "from" extra, -1 when absent; 10 and 12 change tracking, fragment
     * choice, getFrogPage and finish behaviour.
     */
    int from;
    /**
     * Set together with lotteryType from the report's lottery card in onLoadSucceeded; the share
     * agent's info request uses both.
     */
    int lotteryAwardId;
    /**
     * Created only when the card image downloads; its claimed flag and card view size are read by
     * onClose and the share agent.
     */
    LotteryCardDialog lotteryDialog;
    int lotteryType;
    Exercise exercise;
    ExerciseReport exerciseReport;
    QuestionInfo[] questions;
    int sheetType;
    boolean fullScore;
    ShareAgent shareAgent;
    TopicTask topicTask;
    /**
     * Starts true; onPause, onResume and loadData update it, and onPostExecute shows the lottery
     * dialog only while it is true.
     */
    boolean resumed;
    /**
     * Card items built on the first getQuestionAt call; one per question id, indexed like
     * getQuestionIds.
     */
    QuestionAnswerCardItem[] questionItems;

    /**
     * Data provider handed to every report fragment, whether added in onLoadSucceeded or restored
     * and passed through onFragmentAttached.
     */
    ReportDataProvider reportListener;
    /**
     * Share callbacks for the card share fragment; getShareAgent's onShareInfoLoaded attaches the
     * fragment to it with setDialog.
     */
    ShareListener dialogListener;
    /**
     * Tracking path used by finish and handleIntent for the register-guide dialog events.
     */
    private String popPathPrefix;

    public ReportActivity() {
        this.resumed = true;
        // Each share callback runs the super behaviour first and then forwards to the same lazily
        // created share agent with this activity.
        this.dialogListener = new ShareListener() {
            @Override
            public final void onShareDefault() {
                super.onShareDefault();
                getShareAgent().shareDefault(ReportActivity.this);
            }

            @Override
            public final void onShareToQzone() {
                super.onShareToQzone();
                getShareAgent().shareToQzoneMode(ReportActivity.this, true);
            }

            @Override
            public final void onShareToWechatSession() {
                super.onShareToWechatSession();
                getShareAgent().shareToWechatSession(ReportActivity.this, true);
            }

            @Override
            public final void onShareToWechatTimeline() {
                super.onShareToWechatTimeline();
                getShareAgent().shareToWechatTimeline(ReportActivity.this, true);
            }

            @Override
            public final void onShareTextOrImage(String packageName, String className) {
                super.onShareTextOrImage(packageName, className);
                getShareAgent().shareTextOrImage(ReportActivity.this, packageName, className);
            }

            @Override
            public final void onShareTitledImage(String packageName, String className) {
                super.onShareTitledImage(packageName, className);
                getShareAgent().shareTitledImage(ReportActivity.this, packageName, className);
            }

            @Override
            public final String getFrogPage() {
                return ReportActivity.this.getFrogPage() + "/Card";
            }
        };
        this.reportListener = new ReportDataProvider() {
            @Override
            public final void showSolutionAt(int position) {
                FrogTracker.getInstance().logExerciseClick(ReportActivity.this.exerciseId, ReportActivity.this.getCourseId(), ReportActivity.this.getFrogPage(), "itemAnalysis");
                Navigator.startSolution(ReportActivity.this, ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, position, 0, ReportActivity.this.from, this.getHomeworkId());
            }

            @Override
            public final void showWrongSolutions() {
                // Group reports (from 10) log a deferrable click event, all others a performance
                // event; both then log the exercise click.
                if (ReportActivity.this.from == 10) {
                    FrogTracker.getInstance().logClickDeferrable("GroupExerciseReport", "checkAnswer", false);
                } else {
                    FrogTracker.getInstance().logPerformance("ViewAnalysis", "faultanalysis");
                }
                FrogTracker.getInstance().logExerciseClick(ReportActivity.this.exerciseId, ReportActivity.this.getCourseId(), ReportActivity.this.getFrogPage(), "faultanalysis");
                // Differs from showAllSolutions only in the fifth argument, 1 instead of 0, and
                // always starts at position 0.
                Navigator.startSolution(ReportActivity.this, ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, 0, 1, ReportActivity.this.from, this.getHomeworkId());
            }

            @Override
            public final void showAllSolutions() {
                if (ReportActivity.this.from == 10) {
                    FrogTracker.getInstance().logClickDeferrable("GroupExerciseReport", "checkAnswer", false);
                } else {
                    FrogTracker.getInstance().logPerformance("ViewAnalysis", "allanalysis");
                }
                FrogTracker.getInstance().logExerciseClick(ReportActivity.this.exerciseId, ReportActivity.this.getCourseId(), ReportActivity.this.getFrogPage(), "allanalysis");
                Navigator.startSolution(ReportActivity.this, ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, 0, 0, ReportActivity.this.from, this.getHomeworkId());
            }

            @Override
            public final Exercise getExercise() {
                return ReportActivity.this.exercise;
            }

            @Override
            public final ExerciseReport getReport() {
                return ReportActivity.this.exerciseReport;
            }

            @Override
            public final ExerciseData getSheet() {
                return ReportActivity.this.getAnswerSheet();
            }

            @Override
            public final AnswerCardItem getQuestionAt(int index) {
                // Card items are built once; the collected flag is refreshed on every call.
                if (ReportActivity.this.questionItems == null) {
                    // Needs a non-null answer sheet and exerciseReport, so this runs only after
                    // loading has filled both.
                    int count = ReportActivity.this.getAnswerSheet().getQuestionIds().size();
                    AnswerReport[] answers = ReportActivity.this.exerciseReport.getAnswers();
                    ReportActivity.this.questionItems = new QuestionAnswerCardItem[count];
                    for (int j = 0; j < count; j++) {
                        // The item id comes from questionIndexes[j] and the answer is looked up by
                        // that id, while the question info is read at position j.
                        int id = ReportActivity.this.getAnswerSheet().questionIndexes[j];
                        ReportActivity.this.questionItems[j] = new QuestionAnswerCardItem(id);
                        QuestionInfo questionInfo = CollectionUtils.getOrDefault(ReportActivity.this.questions, j);
                        int kind;
                        // Objective questions, and every question on group reports, take their
                        // kind from the answer; other subjective questions get 11. A null info
                        // counts as type 0.
                        if (QuestionTypes.isObjective(questionInfo == null ? 0 : questionInfo.getType()) || ReportActivity.this.from == 10) {
                            AnswerReport answerReport = CollectionUtils.getOrDefault(answers, id);
                            // Order matters: a missing answer or type-10 status gives 10, then
                            // correct gives 1, then type-12 status gives 12, then type-11 status
                            // gives 11. Example: an incorrect answer with status 0 that matches
                            // none of these gets 0; any other unmatched status gets -1.
                            if (answerReport == null || AnswerFormatUtils.isType10(answerReport.getStatus())) {
                                kind = 10;
                            } else if (answerReport.isCorrect()) {
                                kind = 1;
                            } else if (AnswerFormatUtils.isType12(answerReport.getStatus())) {
                                kind = 12;
                            } else {
                                if (!AnswerFormatUtils.isType11(answerReport.getStatus())) {
                                    kind = answerReport.getStatus() == 0 ? 0 : -1;
                                } else {
                                    kind = 11;
                                }
                            }
                        } else {
                            kind = 11;
                        }
                        ReportActivity.this.questionItems[j].kind = kind;
                    }
                }
                // The collected lookup uses getQuestionIds at index, a different list from the
                // questionIndexes used when building.
                int id = ReportActivity.this.getAnswerSheet().getQuestionIds().get(index);
                boolean marked = CollectCache.getInstance().isCollected(id);
                ReportActivity.this.questionItems[index].marked = marked;
                return ReportActivity.this.questionItems[index];
            }

            @Override
            public final int getGroupId() {
                // Returns -1 when the intent carries no group id.
                return ReportActivity.this.getIntent().getIntExtra("group_id", -1);
            }

            @Override
            public final int getHomeworkId() {
                return ReportActivity.this.getIntent().getIntExtra("homework_id", -1);
            }

            @Override
            public final TopicTask getTopicTask() {
                return ReportActivity.this.topicTask;
            }

            @Override
            public final Topic getTopic() {
                // Dereferences topicTask without a check, so it must be set first; loading fills
                // it for topic-task sheets.
                return ReportActivity.this.topicTask.getTopic();
            }
        };
        // Runs in the constructor, before onCreate reads the extras. onCreate computes the prefix
        // again once the extras are read.
        this.popPathPrefix = getFrogPage() + "/NoneRegPop";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults: exercise id 0, from -1, sheet type -1, full score false.
        this.exerciseId = getIntent().getLongExtra("exercise_id", 0);
        this.from = getIntent().getIntExtra("from", -1);
        this.sheetType = getIntent().getIntExtra("sheet_type", -1);
        this.fullScore = getIntent().getBooleanExtra(EXTRA_FULL_SCORE, false);
        // Example: sheet type 3 with the full-score extra true and from 5 gives
        // "ExerciseReport/Bingo/NoneRegPop".
        this.popPathPrefix = getFrogPage() + "/NoneRegPop";
        // Group and similar-question reports log entry under fixed page names; every other source
        // uses getFrogPage.
        if (this.from == 10) {
            FrogTracker.getInstance().logExerciseEvent(this.exerciseId, getCourseId(), "HomeworkReport", "enter");
        } else if (this.from == 12) {
            FrogTracker.getInstance().logExerciseEvent(this.exerciseId, getCourseId(), "SimilarQuestion/Exercise/Report", "enter");
        } else {
            FrogTracker.getInstance().logExerciseEvent(this.exerciseId, getCourseId(), getFrogPage(), "enter");
        }
        // loadData returns false only when saved JSON fails to parse. finish() here is the
        // overridden one, so an exercise-launched screen may show a dialog instead of closing.
        if (loadData(savedInstanceState)) {
            // Loader id 3. The loading dialog class and host are supplied below, and onResult
            // stores whichever report comes back.
            getSupportLoaderManager().initLoader(3, savedInstanceState, new ApiLoader() {
                @Override
                protected final Object getCachedData() {
                    // Returns the report only when exercise, report and questions are all present
                    // and, for topic-task sheets, the task too; otherwise null.
                    if (ReportActivity.this.exercise == null || ReportActivity.this.exerciseReport == null || ReportActivity.this.questions == null) {
                        return null;
                    }
                    if (!SheetTypes.isTopicTask(ReportActivity.this.sheetType) || ReportActivity.this.topicTask != null) {
                        return ReportActivity.this.exerciseReport;
                    }
                    return null;
                }

                @Override
                protected final Object loadData() {
                    ReportActivity.this.exercise = ExerciseRepository.getInstance().getExercise(ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, true);
                    // The report is requested with the sheet type of the freshly fetched exercise,
                    // not the intent's sheetType.
                    ExerciseReport exerciseReport = ExerciseRepository.getInstance().getExerciseReport(ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId, ReportActivity.this.exercise.getSheet().getType());
                    // The topic task is fetched only if none came from the intent or saved state.
                    // The report field is set first because syncTopicTask acts only when it is set.
                    ReportActivity.this.exerciseReport = exerciseReport;
                    if (SheetTypes.isTopicTask(ReportActivity.this.sheetType)) {
                        if (ReportActivity.this.topicTask == null) {
                            ReportActivity.this.topicTask = (TopicTask) new TaskFromExerciseApi(UserLogic.getInstance().getUserIdOrZero(), ReportActivity.this.getCourseId(), ReportActivity.this.exerciseId).execute(ReportActivity.this);
                        }
                        ReportActivity.this.syncTopicTask();
                    }
                    // Questions are fetched for the ids of the answer sheet; if that sheet was
                    // already built, it is the one built earlier.
                    ReportActivity.this.questions = QuestionCache.fetchQuestionInfos(ReportActivity.this.getAnswerSheet().getQuestionIds());
                    // Overwrites the intent flag with the server report's, which the fragment
                    // choice and getFrogPage then read.
                    ReportActivity.this.fullScore = exerciseReport.isFullScore();
                    return exerciseReport;
                }

                @Override
                protected final void onLoadSucceeded() {
                    // The lottery flow runs only for screens opened from an exercise whose report
                    // carries a card.
                    if (ReportActivity.this.getIntent().getBooleanExtra("from_exercise", false)) {
                        final LotteryCard card = ReportActivity.this.exerciseReport.getLotteryCard();
                        if (card != null) {
                            ReportActivity.this.lotteryType = card.getType();
                            ReportActivity.this.lotteryAwardId = card.getAwardId();
                            final String url = card.getApplyUrl();
                            final String token = card.getToken();
                            // Type 3 cards use the large image URL; all other types use the small
                            // one.
                            final String imageUrl = card.getType() == 3 ? ApiUrls.getLargeApeImageUrl(card.getImageId()) : ApiUrls.getSmallApeImageUrl(card.getImageId());
                            // The image is fetched on a background thread; onPostExecute runs on
                            // the main thread, where the dialog is built.
                            new AsyncTask() {
                                @Override
                                protected final Object doInBackground(Object[] params) {
                                    return downloadBitmap();
                                }

                                @Override
                                protected final void onPostExecute(Object result) {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) result;
                                    super.onPostExecute(bitmapDrawable);
                                    // A failed download shows no dialog; for types 1, 2 and 3 the
                                    // card is applied directly with its token.
                                    if (bitmapDrawable == null) {
                                        if (ReportActivity.this.lotteryType == 1 || ReportActivity.this.lotteryType == 2 || ReportActivity.this.lotteryType == 3) {
                                            new LotteryApplyTask(ReportActivity.this.getCourseId(), token).start(ReportActivity.this);
                                        }
                                    } else if (ReportActivity.this != null) {
                                        if (ReportActivity.this.lotteryType == 3) {
                                            FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Coupon", "enter");
                                            if (ThirdPartyAppHelper.isTutorInstalled()) {
                                                FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Coupon", "enterok");
                                            } else {
                                                FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Coupon", "entermore");
                                            }
                                        } else {
                                            FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Card", "enter");
                                        }
                                        ReportActivity.this.lotteryDialog = LotteryCardDialog.create(ReportActivity.this, bitmapDrawable, card, new LotteryCardListener() {
                                            @Override
                                            public final void onClose() {
                                                if (ReportActivity.this.lotteryType == 3) {
                                                    FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Coupon", "close");
                                                } else {
                                                    FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Card", "close");
                                                }
                                                // Closing applies the card unless the type is 0 or
                                                // the dialog reports it already claimed, so a card
                                                // is not applied twice through this path.
                                                if (ReportActivity.this.lotteryType != 0 && !ReportActivity.this.lotteryDialog.claimed) {
                                                    new LotteryApplyTask(ReportActivity.this.getCourseId(), token).start(ReportActivity.this);
                                                }
                                            }

                                            @Override
                                            public final void onShare() {
                                                FrogTracker.getInstance().logCourseClick(ReportActivity.this.getCourseId(), ReportActivity.this.getFrogPage() + "/Card", "Share/all");
                                                ReportActivity.this.getShareAgent().loadAndShare(ReportActivity.this);
                                            }

                                            @Override
                                            public final void onConfirm() {
                                                // Type 3 launches the external app if it is
                                                // installed, otherwise opens the card's intro link;
                                                // other types open the apply URL, resolved through
                                                // getDomainUrl, in a web activity.
                                                if (ReportActivity.this.lotteryType == 3) {
                                                    if (ThirdPartyAppHelper.isTutorInstalled()) {
                                                        FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Coupon", "ok");
                                                        ThirdPartyAppHelper.launchTutor();
                                                        return;
                                                    }
                                                    FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Coupon", "more");
                                                    Navigator.openUrl(ReportActivity.this, card.getIntroLink().getUrl());
                                                    return;
                                                }
                                                FrogTracker.getInstance().logCourseEvent(ReportActivity.this.getCourseId(), "Card", "get");
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", ApiUrls.getDomainUrl(url));
                                                Navigator.startWebActivity(ReportActivity.this, bundle);
                                            }
                                        });
                                        // If the screen is paused when the image arrives, the
                                        // dialog is created but not shown here.
                                        if (ReportActivity.this.resumed) {
                                            ReportActivity.this.lotteryDialog.show();
                                        }
                                    }
                                }

                                // Returns null on either request exception; onPostExecute treats
                                // null as a failed download.
                                private BitmapDrawable downloadBitmap() {
                                    try {
                                        return new BitmapDrawable(ReportActivity.this.getResources(), ImageCache.getInstance().fetchBitmap(imageUrl, true));
                                    } catch (ApiException e) {
                                        Logger.error("error: ", "", e);
                                        return null;
                                    } catch (RequestAbortedException e) {
                                        Logger.error("error: ", "", e);
                                        return null;
                                    }
                                }
                            }.execute(new Void[0]);
                        }
                    }
                    // A fragment restored after recreation already carries this tag, so no second
                    // one is added. onFragmentAttached hands the restored one its data provider.
                    if (ReportActivity.this.getSupportFragmentManager().findFragmentByTag(BaseExerciseReportFragment.class.getSimpleName()) == null) {
                        // The check order decides the fragment: jam, paper and topic-task sheet
                        // types first, then from 10, then from 12, then full score. Example: from
                        // 12 with a full score gives ExerciseReportFragment, because the from
                        // check comes first.
                        int type = ReportActivity.this.exercise.getSheet().getType();
                        BaseExerciseReportFragment reportFragment;
                        if (SheetTypes.isJam(type)) {
                            reportFragment = new JamReportFragment();
                        } else if (SheetTypes.isPaper(type)) {
                            reportFragment = new PaperReportFragment();
                        } else if (SheetTypes.isTopicTask(type)) {
                            reportFragment = new TopicTaskReportFragment();
                        } else if (ReportActivity.this.from == 10) {
                            reportFragment = new GroupExerciseReportFragment();
                        } else if (ReportActivity.this.from == 12) {
                            reportFragment = new ExerciseReportFragment();
                        } else if (ReportActivity.this.fullScore) {
                            reportFragment = new FullScoreReportFragment();
                        } else {
                            reportFragment = new ExerciseReportFragment();
                        }
                        // The provider is set before the fragment is added, so the fragment can
                        // read data as soon as it attaches.
                        reportFragment.dataProvider = ReportActivity.this.reportListener;
                        FragmentTransaction transaction = ReportActivity.this.getSupportFragmentManager().beginTransaction();
                        transaction.add(android.R.id.content, reportFragment, BaseExerciseReportFragment.class.getSimpleName());
                        // commitAllowingStateLoss is used because the loader callback may arrive
                        // after onSaveInstanceState, where a plain commit throws.
                        transaction.commitAllowingStateLoss();
                        if (!SheetTypes.isJam(type)) {
                            FrogTracker.getInstance().logTimingUrl("SubmitExercise", "cost");
                        }
                    }
                }

                @Override
                protected final Class<? extends BaseDialogFragment> getFragmentClass() {
                    return ReportLoadingDialog.class;
                }

                @Override
                protected final ContextPresenter getHost() {
                    return ReportActivity.this.controller;
                }

                @Override
                protected final void onResult(Object data) {
                    // Called with the loaded or cached report and assigns it to the report field.
                    ReportActivity.this.exerciseReport = (ExerciseReport) data;
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.bg_report;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final String getFrogPage() {
        if (SheetTypes.isJam(this.sheetType)) {
            return "Jam/Report";
        }
        boolean isTrain = this.sheetType == 3;
        if (!isTrain || !this.fullScore || this.from == 10 || this.from == 12) {
            return "ExerciseReport";
        }
        return "ExerciseReport/Bingo";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment pageFragment = getSupportFragmentManager().findFragmentByTag(BaseExerciseReportFragment.class.getSimpleName());
        if (pageFragment instanceof GroupExerciseReportFragment) {
            ((GroupExerciseReportFragment) pageFragment).loadComments();
        }
    }

    @Override
    protected void onPause() {
        // Cleared so that a lottery image arriving while paused does not show its dialog.
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen restored from saved state keeps resumed false, as loadData set it.
        this.resumed = !(this.controller instanceof BaseActivityLifecycle) || ((BaseActivityLifecycle) this.controller).firstCreate;
    }

    private boolean loadData(Bundle state) {
        // Saved-state path: exercise and report are parsed together only when the "exercise" key
        // exists, and any parse failure makes the screen finish.
        if (state != null) {
            if (state.containsKey("exercise")) {
                try {
                    this.exercise = JsonParser.fromJson(state.getString("exercise"), Exercise.class);
                    this.exerciseReport = JsonParser.fromJson(state.getString("exercise_report"), ExerciseReport.class);
                } catch (Exception e) {
                    Logger.error(this, "", e);
                    return false;
                }
            }
            try {
                if (state.containsKey("task")) {
                    this.topicTask = JsonParser.fromJson(state.getString("task"), TopicTask.class);
                }
            } catch (Exception e) {
                Logger.error(this, "", e);
                return false;
            }
            // Takes resumed from the controller's firstCreate flag, the same value onResume later
            // applies.
            if (this.controller instanceof BaseActivityLifecycle) {
                this.resumed = ((BaseActivityLifecycle) this.controller).firstCreate;
            }
        } else {
            // Fresh start reads the locally stored submitted exercise and report; either may be
            // null, in which case the loader fetches them.
            this.exercise = ExerciseRepository.getInstance().getSubmittedLocalExercise(getCourseId(), this.exerciseId);
            this.exerciseReport = ExerciseRepository.getInstance().getLocalExerciseReport(getCourseId(), this.exerciseId);
            if (SheetTypes.isTopicTask(this.sheetType)) {
                try {
                    // A blank or missing task extra leaves topicTask null for the loader to fetch.
                    // A parse failure here is only logged and does not stop the screen.
                    if (StringUtils.isNotBlank(getIntent().getStringExtra("task"))) {
                        this.topicTask = JsonParser.fromJson(getIntent().getStringExtra("task"), TopicTask.class);
                        syncTopicTask();
                    }
                } catch (Exception e) {
                    Logger.error(this, "", e);
                }
            }
        }
        // Only cached question infos are read here; missing ones leave questions null or partial
        // until the loader fetches them.
        if (this.exercise != null) {
            this.questions = QuestionCache.loadCachedQuestionInfos(getAnswerSheet().getQuestionIds());
        }
        if (this.exerciseReport != null) {
            this.fullScore = this.exerciseReport.isFullScore();
        }
        return true;
    }

    @Override
    public final void onFragmentAttached(Fragment fragment, Bundle arguments) {
        super.onFragmentAttached(fragment, arguments);
        if (fragment instanceof BaseExerciseReportFragment) {
            ((BaseExerciseReportFragment) fragment).dataProvider = this.reportListener;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.exercise != null) {
            outState.putString("exercise", this.exercise.writeJson());
        }
        if (this.exerciseReport != null) {
            outState.putString("exercise_report", this.exerciseReport.writeJson());
        }
        if (this.topicTask != null) {
            outState.putString("task", this.topicTask.writeJson());
        }
    }

    @Override
    public void finish() {
        boolean needRegisterPop = false;
        if (getIntent().getBooleanExtra("from_exercise", false)) {
            UserLogic.getInstance();
            if (UserLogic.isTrial()) {
                TipAndGuideManager.getInstance();
                if (TipAndGuideManager.shouldShowRegisterPromoOnExercise()) {
                    needRegisterPop = true;
                }
            }
            if (needRegisterPop) {
                FrogTracker.getInstance().logPhaseEvent(this.popPathPrefix, "enter");
                this.controller.showDialog(RegisterGuideDialog.class, null);
            } else if (SheetTypes.isJam(this.sheetType) || this.from == 10 || SheetTypes.isTopicTask(this.sheetType) || !LockScreenPrefs.shouldShowPromotion()) {
                super.finish();
            } else {
                LockScreenDialog.setSource(SheetTypes.isPaper(this.sheetType) ? "paper" : "exercise");
                this.controller.showDialog(LockScreenDialog.class, null);
            }
        } else {
            super.finish();
        }
    }

    public final void finishDirectly() {
        // Closes through the base finish, skipping every dialog check in the override above.
        super.finish();
    }

    final void syncTopicTask() {
        // Acts only when the task and report are both present and the screen came from an
        // exercise. It updates the topic cache, broadcasts the task JSON as "update.topic.task"
        // and clears the shared leaderboard.
        if (this.topicTask != null && this.exerciseReport != null && getIntent().getBooleanExtra("from_exercise", false)) {
            TopicCache.getInstance().updateTask(this.topicTask);
            Bundle bundle = new Bundle();
            bundle.putString("task", this.topicTask.writeJson());
            this.controller.sendBroadcastWithExtras("update.topic.task", bundle);
            SharedDataCache.getInstance().leaderBoard = null;
        }
    }

    final ExerciseData getAnswerSheet() {
        // Returns null while no exercise is loaded. Once built it is kept, so a later change to
        // exercise does not rebuild it.
        if (this.answerSheet == null) {
            if (this.exercise == null) {
                return null;
            }
            this.answerSheet = new ExerciseData(this.exercise);
            this.answerSheet.init();
        }
        return this.answerSheet;
    }

    private ShareAgent getShareAgent() {
        if (this.shareAgent == null) {
            // The share info request uses the lottery type and award id, so it reflects the card
            // read in onLoadSucceeded.
            this.shareAgent = new ShareAgent() {
                @Override
                protected final ShareInfoApi createShareInfoRequest() {
                    return ShareInfoApi.forType(ReportActivity.this.lotteryType, ReportActivity.this.lotteryAwardId);
                }

                @Override
                protected final String buildShareUrl(ShareInfo info) {
                    return ApiUrls.getLargeApeImageUrl(info.getSharedId());
                }

                @Override
                protected final void onShareInfoLoaded(ShareInfo shareInfo) {
                    // Sizes the share fragment to the lottery dialog's card view, so this path
                    // needs lotteryDialog to exist; a null share info adds nothing.
                    if (shareInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("dialog_width", ReportActivity.this.lotteryDialog.cardView.getWidth());
                        bundle.putInt("dialog_height", ReportActivity.this.lotteryDialog.cardView.getHeight());
                        ReportActivity.this.dialogListener.setDialog(ReportActivity.this.controller.addFragment(LotteryCardFragment.class, bundle));
                    }
                }
            };
        }
        return this.shareAgent;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers this activity for dialog cancel and button-click broadcasts, which
        // handleIntent dispatches.
        return super.getHelper().addReceiver("DIALOG_CANCELED", this).addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Cancelling the loading, register or lock-screen dialog finishes the screen; the register
        // cancel is also logged.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogIntent cancelIntent = new CancelIntentMatcher(intent);
            if (cancelIntent.matchesDialog(this, ReportLoadingDialog.class)) {
                finish();
            } else if (cancelIntent.matchesDialog(this, RegisterGuideDialog.class)) {
                FrogTracker.getInstance().logPhaseClick(this.popPathPrefix, "cancel");
                finish();
            } else if (cancelIntent.matchesDialog(this, LockScreenDialog.class)) {
                finish();
            }
        } else if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogIntent clickIntent = new DialogButtonClickEvent(intent);
            // The register button opens login with "backpop" and leaves this screen open; the
            // lock-screen button opens its settings and finishes.
            if (clickIntent.matchesDialog(this, RegisterGuideDialog.class)) {
                FrogTracker.getInstance().logPhaseClick(this.popPathPrefix, "register");
                Navigator.startLogin(this, "backpop");
            } else if (clickIntent.matchesDialog(this, LockScreenDialog.class)) {
                Navigator.startLockScreenSetting(this, true);
                finish();
            }
        } else {
            super.handleIntent(intent);
        }
    }
}
