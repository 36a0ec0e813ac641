/*
 * Runs one exercise as a pager of question pages. `onCreate` builds the timer, restores saved
 * state and starts a loader. The loader has subclass hooks fetch the exercise, merges locally
 * stored answers, saves the result, caches question infos and composition texts, and builds the
 * solution prefetcher. `onLoadSucceeded` then installs the adapter and opens a start question.
 * Answers live in the exercise's user-answer map, mirrored into `userAnswers`, and timer time is
 * added to them as pages change. The anonymous delegates are handed to fragments in
 * `onFragmentAttached`, and many getters finish the activity and return null when the exercise or
 * prefetcher is absent.
 */
package com.vallenix.android.s.question.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.ubb.view.FUbbView;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.s.question.pager.QuestionPagerAdapter;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.CompositionAnswer;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.fragment.question.UniQuestionMaterialErrorCorrectionFragment;
import com.vallenix.android.uni.ui.bar.QuestionBar;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityPresenter;
import unnamed.ActivityResult;
import unnamed.AnswerCardItem;
import unnamed.AnswerCardSource;
import unnamed.AnswerFormatUtils;
import unnamed.ApiLoader;
import unnamed.ArrayUtils;
import unnamed.BackHandlerFragment;
import unnamed.BaseQuestionFragment;
import unnamed.BlankDialog;
import unnamed.CancelIntentMatcher;
import unnamed.ChapterAnswerCardSource;
import unnamed.ChoiceAnswerCardItem;
import unnamed.ClozeOptionFragment;
import unnamed.ClozeQuestionFragment;
import unnamed.CollectIntent;
import unnamed.CollectionUtils;
import unnamed.ContextPresenter;
import unnamed.DensityUtils;
import unnamed.DialogButtonClickEvent;
import unnamed.ExerciseData;
import unnamed.ExerciseDataManager;
import unnamed.ExerciseRepository;
import unnamed.ExerciseTimer;
import unnamed.FrogTracker;
import unnamed.GotQuestionIntent;
import unnamed.HighlightCallback;
import unnamed.ImageTipCallback;
import unnamed.ImageTipFragment;
import unnamed.InputTagUtils;
import unnamed.IntentWrapper;
import unnamed.JsonParser;
import unnamed.KeyboardHelper;
import unnamed.ListPrefetcher;
import unnamed.LoadingDialog;
import unnamed.BaseLoadingDialog;
import unnamed.LocatableFragment;
import unnamed.Logger;
import unnamed.MaterialBlankFragment;
import unnamed.PageFragmentProvider;
import unnamed.QuestionAnswerCardFragment;
import unnamed.QuestionCache;
import unnamed.QuestionFragment;
import unnamed.QuestionPageChangeListener;
import unnamed.QuestionPageHost;
import unnamed.PagedQuestionFragment;
import unnamed.QuestionPagerSource;
import unnamed.QuestionTypes;
import unnamed.ResourceCache;
import unnamed.SharedDataCache;
import unnamed.SheetTypes;
import unnamed.StringIntUtils;
import unnamed.TableRegistry;
import unnamed.TimerCounter;
import unnamed.TimerListener;
import unnamed.TimerState;
import unnamed.TipAndGuideManager;
import unnamed.ViewAnimUtils;
import unnamed.ViewId;

/**
 * 答题视图Activity的基类，需要子类实现一些数据获取相关的方法.
 */

public abstract class BaseQuestionActivity extends QuestionPagerActivity {
    private static final String TAG = BaseQuestionActivity.class.getSimpleName();
    /**
     * Bundle key under which `answerChanged` is saved and restored; it is written only when an
     * exercise is loaded.
     */
    public static final String ANSWERED_KEY = TAG + ".answered";

    /**
     * Per-material panel state keyed by material hash, each value holding height then scroll Y. It
     * stays null until the first `savePanelState` call, and until then `getPanelState` answers
     * with the shared default.
     */
    SparseArray<int[]> panelStates;
    /**
     * Answer-card items, built lazily by `getAnswerCardItem` with one entry per question id. The
     * same objects are reused, and their `marked` and `state` fields are refreshed on every read.
     */
    ChoiceAnswerCardItem[] questionStates;

    /**
     * Bound by `ViewId`; it is handed to the `ExerciseTimer` constructor and used as the view when
     * hiding the keyboard on pause.
     */
    @ViewId(value = R.id.bar_question)
    public QuestionBar questionBar;

    /**
     * Created only in `onLoadSucceeded` for an unsubmitted exercise, so it is null before that and
     * for submitted ones, and `getAdapter` returns it as it is.
     */
    public QuestionPagerAdapter pagerAdapter;
    public ExerciseTimer questionTimer;

    /**
     * Null until the loader or `restoreIndex` sets it. `clearExerciseAndFinish` puts it back to
     * null, which is what the many null checks below test for.
     */
    public Exercise exercise = null;
    /**
     * Built once from `exercise` on the first `getExerciseData` call. It is private and assigned
     * only while null, so it keeps the exercise it was built from.
     */
    private ExerciseData exerciseData;
    /**
     * Answers keyed by question index. The loader merge, `saveAnswer` and `recordTimeOnPageLeave`
     * fill it, and `goToQuestion` compares its size with a question count.
     */
    public final Map<Integer, UserAnswer> userAnswers = new HashMap<>();
    /**
     * Set either by `loadData` after the question infos are fetched or by `restoreIndex` from the
     * bundle. `getCachedData` treats its presence as "fully loaded".
     */
    ListPrefetcher solutionPrefetcher;
    /**
     * Becomes true when a page saves an answer or `onQuestionsLoaded` runs. It is persisted under
     * `ANSWERED_KEY` and gates `goToQuestion`.
     */
    protected boolean answerChanged;

    /**
     * Holds the last OK result for request codes 9, 10 or 11. Fragments read it through
     * `getAnswerState` and clear it through `refresh`, and a non-null value makes
     * `onLoadSucceeded` refresh the current page.
     */
    ActivityResult activityResult = null;

    /**
     * Written only through the static `setLastPageIndex` and kept across recreation under
     * `"last_page_index"`.
     */
    private int lastPageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Raised here and lowered again in `clearExerciseAndFinish`, so the shared flag tracks
        // whether this screen is open.
        SharedDataCache.getInstance().timeSynced = true;

        // The timer must exist before `restoreIndex`, which copies saved elapsed and start values
        // into `questionTimer.state`.
        questionTimer = new ExerciseTimer(questionBar);
        // Each timer tick passes an index that `pageSelectListener` writes into the question bar.
        questionTimer.session.listener = pageSelectListener;

        if (savedInstanceState != null) {
            restoreIndex(savedInstanceState);
        }
        // Subclass UI hook, run after any restore and before loading starts.
        initUi();

        // Loader id 0 receives the saved bundle as its arguments.
        getSupportLoaderManager().initLoader(0, savedInstanceState, new ApiLoader() {
            @Override
            public Object getCachedData() {
                // Returns the exercise only once a prefetcher exists, that is after a full load or
                // a restore whose bundle held prefetcher state; otherwise null is returned.
                return solutionPrefetcher == null ? null : exercise;
            }

            @Override
            public Object loadData() throws RequestAbortedException {
                // With no exercise yet, the subclass loads a fresh one. With an exercise already
                // restored, `loadSubmittedExercise` runs instead. Either hook is expected to leave
                // `exercise` set.
                if (isExerciseMissing()) {
                    loadExercise();
                } else {
                    loadSubmittedExercise();
                }
                // Neither hook produced an exercise, so the screen closes and `onLoadSucceeded`
                // will see null and do nothing.
                if (exercise == null) {
                    clearExerciseAndFinish();
                    return null;
                }
                // A submitted exercise skips the merge, the question fetch and the prefetcher, and
                // `onLoadSucceeded` then only calls `onTimerRefresh(false)`.
                if (exercise.isSubmitted()) {
                    return exercise;
                }

                // 合并本地缓存到最新，然后同步数据到内存
                Exercise localExercise = ExerciseRepository.getInstance().getLocalExercise(getCourseId(), getLongId());
                // The local copy wins when its updated time is not older than the server's. For
                // example, local 1000 against server 900 copies each local answer over the
                // server's at the same question index; indexes present only on the server stay as
                // they are.
                if (localExercise == null || localExercise.getUpdatedTime() < exercise.getUpdatedTime()) {
                    // 没有本地缓存，或者服务器返回的是最近的数据，则使用服务器数据来刷新本地缓存即可.
                } else {
                    // 服务器返回的数据无法覆盖本地缓存
                    for (UserAnswer userAnswer : localExercise.getUserAnswers().values()) {
                        // Local answers go into both the exercise's map and the `userAnswers`
                        // mirror, so the two agree after the merge.
                        exercise.getUserAnswers().put(userAnswer.getQuestionIndex(), userAnswer);
                        userAnswers.put(userAnswer.getQuestionIndex(), userAnswer);
                    }
                }

                // Persists the merged (or server) exercise before questions are fetched, with
                // `true` as the flag, unlike the `false` used when a single answer is saved.
                ExerciseRepository.getInstance().saveExercise(getCourseId(), exercise, true);
                cancelWait(true);

                // Question ids come from `ExerciseData`, and the prefetcher below pairs each id
                // with the info at the same position.
                List<Integer> questionIds = getQuestionIds3();
                QuestionInfo[] questionInfos = QuestionCache.fetchQuestionInfos(questionIds);
                if (ArrayUtils.isEmpty(questionInfos)) {
                    clearExerciseAndFinish();
                    return null;
                }
                // Every answered composition answer needs its text cached; if that fails the
                // screen closes.
                if (!ensureCompositionTexts(BaseQuestionActivity.this)) {
                    clearExerciseAndFinish();
                    return null;
                }
                if (solutionPrefetcher != null) {
                    clearExerciseAndFinish();
                    return null;
                }
                // The prefetcher is built with the ids and infos. It then blocks until the start
                // question's item is loaded: with no saved index and question 4 as the last done
                // of 10, item 5 is fetched first.
                solutionPrefetcher = new ListPrefetcher(BaseQuestionActivity.this, questionIds, questionInfos);
                solutionPrefetcher.getItemBlocking(getTargetIndex(findLastDoneIndex()));
                onQuestionsLoaded2();
                return exercise;
            }

            @Override
            public ContextPresenter getHost() {
                return controller;
            }

            @Override
            public Class<? extends BaseLoadingDialog> getFragmentClass() {
                // While the exercise is still missing, the subclass picks the waiting dialog.
                // Otherwise the plain `LoadingDialog` is used, and cancelling that one closes the
                // screen through `onDialogCanceled`.
                if (isExerciseMissing()) {
                    return getExerciseClass();
                }
                return LoadingDialog.class;
            }

            @Override
            public void onResult(Object data) {

            }

            @Override
            public void onLoadSucceeded() {
                Logger.debug(BaseQuestionActivity.this);
                // A null exercise means `loadData` already called `clearExerciseAndFinish`.
                if (exercise == null) {
                    return;
                }
                if (!exercise.isSubmitted()) {
                    // The adapter asks `pagerDelegate` for data and for the fragment of each page.
                    pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(),
                            getLongId(), pagerDelegate);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setOnPageChangeListener(new QuestionPageChangeListener(BaseQuestionActivity.this, (byte) 0));
                    // While a finger moves, input-tag caching is on, and lifting the finger turns
                    // it off. Returning false leaves the touch to the pager so swiping still
                    // works.
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    InputTagUtils.setCachingEnabled(false);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    InputTagUtils.setCachingEnabled(true);
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    // With nothing done and no saved index, the first page is shown as it is: a
                    // question page is prepared, and a header page only updates the bar and may
                    // show the one-time slide tip.
                    int index = findLastDoneIndex();
                    if ((index == -1) && savedIndex < 0) {
                        if (pagerAdapter.isQuestion(0)) {
                            showQuestion(BaseQuestionActivity.this, getItemIndex(0));
                        } else if (pagerAdapter.isHeader(0)) {
                            updateQuestionBar(BaseQuestionActivity.this);
                            showSlideTip(BaseQuestionActivity.this);
                        } else {
                            updateQuestionBar(BaseQuestionActivity.this);
                        }
                    } else {
                        // Otherwise the start is computed. With saved index -1 and question 2 as
                        // the last done, the target is question 3, and its page must be a question
                        // page or the screen closes.
                        index = getTargetIndex(index);
                        int item = getItemPosition(index);
                        if (pagerAdapter.isQuestion(item)) {
                            selectQuestion(index);
                        } else {
                            // 必须拿到题目， 否暗无法答题
                            clearExerciseAndFinish();
                            return;
                        }
                    }

                    // Here the timer starts with `true`; `onResume` calls `start` with `false`,
                    // and it also runs before the exercise is loaded.
                    questionTimer.start(exercise, true);
                    // 刷新一下当前题目的结果信息.
                    if (activityResult != null) {
                        Fragment fragment = getCurrentFragment();
                        new StringBuilder("onLoaded(), f: ").append(fragment);
                        Logger.debug(BaseQuestionActivity.this);
                        if (fragment != null && fragment instanceof PagedQuestionFragment) {
                            ((PagedQuestionFragment) fragment).refreshCurrentPage();
                        }
                    }
                    FrogTracker.getInstance().logExerciseEvent(getLongId(), getCourseId(), getFrogPage(), "enter");
                    onLoaded();
                } else {
                    // For a submitted exercise this reaches `uploadExerciseState`, which deletes
                    // the stored data for this exercise id.
                    onTimerRefresh(false);
                }
            }

            @Override
            protected void closeActivity(FbActivity activity) {
                clearExerciseAndFinish();
            }

        });
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        questionTimer.start(exercise, false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the start in `onResume`, so time spent while paused is not counted here.
        questionTimer.stop();
        KeyboardHelper.hideKeyboard(this, questionBar);
    }

    @Override
    public void onBackPressed() {
        // Clears blank focus on the current page and the input-tag caches before the default back
        // handling runs.
        refreshFragmentAt(getCurrentItem());
        InputTagUtils.clearCaches();
        super.onBackPressed();
    }

    /**
     * Nulls the exercise first so later callbacks see "not loaded". `super.finish()` skips any
     * `finish` override in this class and its subclasses.
     */
    protected void clearExerciseAndFinish() {
        exercise = null;
        SharedDataCache.getInstance().timeSynced = false;
        super.finish();
    }

    protected void initUi() {
    }

    /**
     * Called from `loadData` when no exercise exists yet; it must assign `exercise` or the screen
     * closes.
     */
    protected abstract void loadExercise();

    /**
     * Called from `loadData` when an exercise is already present, as after a restore.
     */
    protected abstract void loadSubmittedExercise();

    /**
     * The loader passes `true` after saving the merged exercise; an immediate answer save passes
     * `false`.
     */
    public abstract void cancelWait(boolean cancelAfterApiLoaderStopped);

    /**
     * Also selects the waiting-dialog class in `getFragmentClass`, so an override changes both the
     * load path and the dialog.
     */
    protected boolean isExerciseMissing() {
        return exercise == null;
    }

    protected abstract Class<? extends BaseLoadingDialog> getExerciseClass();

    /**
     * Called at the end of `loadData`, after the start question's solution has been fetched.
     */
    protected void onQuestionsLoaded2() {
    }

    /**
     * Called last in `onLoadSucceeded`, and only for an unsubmitted exercise that reached a
     * question page.
     */
    protected void onLoaded() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The exercise JSON, prefetcher state and `answerChanged` are saved only with an exercise.
        // Timer state and last page index are always saved.
        if (exercise != null) {
            outState.putString("exercise", exercise.writeJson());
            if (solutionPrefetcher != null) {
                solutionPrefetcher.saveState(outState);
            }
            outState.putBoolean(ANSWERED_KEY, answerChanged);
        }
        outState.putString("question_timer", JsonParser.toJson(questionTimer.state));
        outState.putInt("last_page_index", lastPageIndex);
    }

    @Override
    protected void restoreIndex(Bundle savedInstance) {
        super.restoreIndex(savedInstance);
        if (savedInstance.containsKey("exercise")) {
            try {
                exercise = JsonParser.fromJson(savedInstance.getString("exercise"), Exercise.class);
            } catch (Exception e) {
                Logger.error(this, "", e);
                clearExerciseAndFinish();
                return;
            }
            // The prefetcher is rebuilt only when this key is present, so a bundle without it
            // leaves `solutionPrefetcher` null and `loadData` builds a new one.
            if (savedInstance.containsKey("BaseSolutionPrefetcher.questionInfos")) {
                solutionPrefetcher = new ListPrefetcher(this);
                solutionPrefetcher.restoreState(savedInstance);
            }
            answerChanged = savedInstance.getBoolean(ANSWERED_KEY, false);
        }
        if (savedInstance.containsKey("question_timer")) {
            ExerciseTimer timer = questionTimer;
            TimerState savedState = JsonParser.parse(savedInstance.getString("question_timer"), TimerState.class);
            // Only elapsed and start values are copied into the existing state object; the object
            // itself is not replaced.
            TimerState.setElapsed(timer.state, TimerState.getElapsed(savedState));
            TimerState.setStart(timer.state, TimerState.getStart(savedState));
        }
        if (savedInstance.containsKey("last_page_index")) {
            lastPageIndex = savedInstance.getInt("last_page_index");
        }
    }

    @Override
    public final void onFragmentAttached(Fragment f, Bundle savedInstanceState) {
        super.onFragmentAttached(f, savedInstanceState);
        if (f instanceof PagedQuestionFragment) {
            PagedQuestionFragment fragment = (PagedQuestionFragment) f;
            fragment.host = fragmentCallback;
            // Paged fragments learn the saved index so they can locate it after recreation.
            fragment.setLocateIndex(savedIndex);
            // The media delegate is set only when player callbacks exist.
            if (playerCallbacks != null) {
                ((BaseQuestionFragment) f).setMediaPanelDelegate(playerCallbacks);
            }
        } else if (f instanceof ClozeQuestionFragment) {
            ((ClozeQuestionFragment) f).host = fragmentCallback;
        } else if (f instanceof MaterialBlankFragment) {
            ((MaterialBlankFragment) f).host = fragmentCallback;
        } else if (f instanceof UniQuestionMaterialErrorCorrectionFragment) {
            ((UniQuestionMaterialErrorCorrectionFragment) f).questionPageHost = fragmentCallback;
        } else if (f instanceof QuestionFragment) {
            QuestionFragment fragment = (QuestionFragment) f;
            // A QuestionFragment must sit inside a PagedQuestionFragment; any other parent makes
            // this cast throw.
            PagedQuestionFragment parent = (PagedQuestionFragment) f.getParentFragment();
            // A child question reads answers through its parent's callback, and its `imageUri` is
            // copied onto the parent's current question fragment.
            fragment.dataSource = parent.answerCallback;
            if (parent.currentFragment != null && parent.currentFragment instanceof QuestionFragment) {
                ((QuestionFragment) parent.currentFragment).imageUri = fragment.imageUri;
            }
        } else if (f instanceof ClozeOptionFragment) {
            ((ClozeOptionFragment) f).dataSource = ((ClozeQuestionFragment) f.getParentFragment()).optionDataSource;
        } else if (f instanceof QuestionAnswerCardFragment) {
            // `showAnswerSheet` adds a `BlankDialog`, which gets the overlay source and triggers
            // its show animation. Any other answer card gets the inline `sheetDelegate`.
            if (f instanceof BlankDialog) {
                ((QuestionAnswerCardFragment) f).setAnswerCardSource(answerSheetDelegate);
                answerSheetDelegate.onAttach();
            } else {
                ((QuestionAnswerCardFragment) f).setAnswerCardSource(sheetDelegate);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled here, and `super` always runs afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == 15) {
                // `"life_time"` is read as milliseconds, with 0 when missing.
                long lifeTime = data.getLongExtra("life_time", 0L);
                // 将在其他页面停留的时间计入答题计时
                TimerCounter counter = questionTimer.counter;
                // Locked on the timer state so the tick code cannot interleave. Before the counter
                // starts, the time waits in `pendingTime`. After it starts, 12500 ms adds 12
                // seconds and moves `baseTime` back by 12500.
                synchronized (counter.timer.state) {
                    if (!counter.started) {
                        counter.pendingTime = lifeTime;
                    } else {
                        counter.addSeconds((int) (lifeTime / 1000L));
                        counter.timer.baseTime -= lifeTime;
                    }
                }
            } else if (requestCode == 9
                    || requestCode == 10
                    || requestCode == 11) {
                // The result is kept for fragments to read through `getAnswerState`, and the
                // visible paged question is refreshed right away.
                activityResult = new ActivityResult(resultCode, requestCode, data);

                Fragment fragment = getCurrentFragment();
                new StringBuilder("onActivityResult(), f: ").append(fragment);
                Logger.debug(this);
                if (fragment != null && fragment instanceof PagedQuestionFragment) {
                    ((PagedQuestionFragment) fragment).refreshCurrentPage();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final long getLongId() {
        // Returns 0 while no exercise is loaded, and that id is then used for logging and storage
        // calls.
        return exercise == null ? 0 : exercise.getId();
    }

    /**
     * Lazily builds and caches the data. Without an exercise it closes the screen and returns
     * null.
     */
    protected final ExerciseData getExerciseData() {
        if (exerciseData == null) {
            if (exercise == null) {
                clearExerciseAndFinish();
                return null;
            }
            exerciseData = new ExerciseData(exercise);
            exerciseData.init();
        }
        return exerciseData;
    }

    public final List<Integer> getQuestionIds3() {
        return getExerciseData().getQuestionIds();
    }

    /**
     * Returns null and closes the screen when no prefetcher exists yet.
     */
    protected final QuestionInfo[] getQuestionInfos() {
        if (solutionPrefetcher == null) {
            clearExerciseAndFinish();
            return null;
        }
        return solutionPrefetcher.questionInfos;
    }

    @Override
    protected final Integer getQuestionId(int index) {
        // Passes -1 to `CollectionUtils.getOrDefault` as the fallback value for this index.
        return CollectionUtils.getOrDefault(getExerciseData().getQuestionIds(), index, -1);
    }

    public final int getQuestionType(int index) {
        QuestionInfo questionInfo = CollectionUtils
                .getOrDefault(getQuestionInfos(), index);
        // Returns -1 when no info exists at that index.
        return questionInfo == null ? -1 : questionInfo.getType();
    }

    @Override
    public final QuestionWithSolution getSolution(int position) {
        // Reads only what the prefetcher has cached, so it can return null for a question not yet
        // fetched.
        return solutionPrefetcher == null ? null : (QuestionWithSolution) solutionPrefetcher.getCachedItem(position);
    }

    public final int getQuestionId2(int index) {
        ExerciseData data = getExerciseData();
        // Maps a position to the value in `questionIndexes`, and callers use that value as the key
        // into the user-answer maps. The index must be in range or the array access throws.
        return data.questionIndexes[index];
    }

    /**
     * Hook called after each answer saved from a page.
     */
    protected void onAnswerChanged() {
    }

    /**
     * Returns the stored answer, or replaces it with a new empty one when `hasAnswer` rejects it.
     * The type code comes from the question category: any choice gives 201, blank 202, error
     * correction 206, essay 207, no-answer 0 and anything else 203. For a single-choice question,
     * the result is `new UserAnswer(201, id, arrayIndex)`.
     */
    public final UserAnswer getOrCreateUserAnswer(int arrayIndex) {
        if (exercise == null) {
            clearExerciseAndFinish();
            return null;
        }
        // 不存在的话empty，方便直接调用
        UserAnswer userAnswer = getUserAnswer(arrayIndex);
        if (!QuestionTypes.hasAnswer(userAnswer)) {
            int type = getQuestionType(getExerciseData().getPosition(arrayIndex));
            if (QuestionTypes.isSingleChoice(type) || QuestionTypes.isMultipleChoice(type)) {
                type = 201;
            } else if (QuestionTypes.isBlankFill(type)) {
                type = 202;
            } else if (QuestionTypes.isErrorCorrection(type)) {
                type = 206;
            } else if (QuestionTypes.isEssay(type)) {
                type = 207;
            } else if (QuestionTypes.isNoAnswer(type)) {
                type = 0;
            } else {
                type = 203;
            }
            // The question id comes from the sheet's array at the same index used as the map key.
            int questionId = exercise.getSheet().getQuestionIds()[arrayIndex];
            userAnswer = new UserAnswer(type, questionId, arrayIndex);

            // The new answer goes into the exercise's map only, not into `userAnswers`, and its
            // time starts at 0.
            exercise.getUserAnswers().put(arrayIndex, userAnswer);
            userAnswer.setTime(0);
        }
        return userAnswer;
    }

    public final UserAnswer getUserAnswer(int index) {
        if (exercise == null) {
            clearExerciseAndFinish();
            return null;
        }
        return exercise.getUserAnswers().get(index);
    }

    /**
     * Clears blank focus for the three fragment kinds that have blanks; other fragments and null
     * are ignored.
     */
    public final void refreshCurrentFragment() {
        resetFragment(getCurrentFragment());
    }

    private void refreshFragmentAt(int position) {
        resetFragment(getFragmentAt(position));
    }

    private static void resetFragment(Fragment f) {
        if (f != null) {
            if (f instanceof PagedQuestionFragment) {
                ((PagedQuestionFragment) f).clearBlankFocus();
            } else if (f instanceof MaterialBlankFragment) {
                ((MaterialBlankFragment) f).clearBlankFocus();
            } else if (f instanceof UniQuestionMaterialErrorCorrectionFragment) {
                ((UniQuestionMaterialErrorCorrectionFragment) f).clearBlankFocus();
            }
        }
    }

    public final boolean goToQuestionDefault(int questionCount) {
        return goToQuestion(questionCount, false);
    }

    public final boolean goToQuestion(int questionCount, boolean cancelAfterFinish) {
        // Returns false with no answers at all. With a count of 0 or more, it also returns false
        // when nothing changed or fewer answers exist than the count. For count 5 with changes, 3
        // answers return false and 5 answers show loading and return true. A negative count skips
        // those two checks.
        if (userAnswers.isEmpty() || (questionCount >= 0 && (!answerChanged || userAnswers.size() < questionCount))) {
            return false;
        }
        showLoading(cancelAfterFinish);
        return true;
    }

    protected abstract void showLoading(boolean cancelAfterFinish);

    /**
     * Here `stopAll` is ignored and only the question timer stops; subclasses may use the flag.
     */
    protected void stopQuestionTimer(boolean stopAll) {
        questionTimer.stop();
    }

    protected void onTimerRefresh(boolean enable) {
        uploadExerciseState();
    }

    /**
     * Deletes the stored records for this exercise id, which is 0 when no exercise is loaded.
     */
    protected void uploadExerciseState() {
        ExerciseDataManager.getInstance();
        long exerciseId = getLongId();
        ExerciseDataManager.getStore().deleteByExerciseId(exerciseId);
    }

    private void saveAnswer(UserAnswer userAnswer, boolean immediately) {
        if (exercise == null) {
            clearExerciseAndFinish();
            return;
        }

        // Adds the time taken from the timer to this answer. The updated time is then stamped with
        // server time, so the merge in `loadData` prefers this local copy over an older server
        // copy.
        userAnswer.setTime(userAnswer.getTime() + questionTimer.takeElapsedTime());
        exercise.setUpdatedTime(SharedDataCache.getInstance().getServerTime());
        userAnswers.put(userAnswer.getQuestionIndex(), userAnswer);

        // Only page-driven saves pass `true` and trigger `cancelWait(false)`; page changes save
        // quietly.
        if (immediately) {
            cancelWait(false);
        }
    }

    public final void recordTimeOnPageLeave() {
        int index = getCurrentItem();
        // Time spent on the header goes to the next page and time on the footer to the previous
        // page. For example, header page 0 books its time on page 1's question. The adapter and
        // prefetcher must already exist.
        if (pagerAdapter.isHeader(index)) {
            index++;
        } else if (pagerAdapter.isFooter(index)) {
            index--;
        }
        int targetIndex = getItemIndex(index);
        if (targetIndex >= 0 && targetIndex < solutionPrefetcher.getSize()) {
            UserAnswer userAnswer = getOrCreateUserAnswer(getQuestionId2(targetIndex));
            if (userAnswer != null) {
                userAnswer.setTime(userAnswer.getTime() + questionTimer.takeElapsedTime());
                userAnswers.put(userAnswer.getQuestionIndex(), userAnswer);
            }
        }
    }

    /**
     * A saved index of 0 or more always wins. Otherwise the question after the last done one is
     * chosen, unless that one is already the last. With 10 questions, index 9 stays 9, 3 gives 4,
     * and -1 (nothing done) gives 0.
     */
    final int getTargetIndex(int index) {
        // 首先当前题目优先处理
        int targetIndex = savedIndex;
        if (savedIndex < 0) {
            // 轮到没有做的题目，返回未做的题目， 忽略已经做的部分
            targetIndex = index;
            if (index + 1 < getExerciseData().getQuestionIds().size()) {
                targetIndex = index + 1;
            }
        }
        return targetIndex;
    }

    /**
     * Scans every position and keeps the highest with a done answer. With questions 0 and 5 done,
     * 5 is returned even though 1 to 4 are open; with none done, -1.
     */
    private int findLastDoneIndex() {
        int index = -1;
        for (int i = 0; i < getExerciseData().getQuestionIds().size(); i++) {
            UserAnswer userAnswer = getUserAnswer(getQuestionId2(i));
            if (userAnswer != null && userAnswer.isDone()) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Does nothing while the activity is not ready. The in-page locate is posted so it runs after
     * `setCurrentItem` has been handled and the target page is current.
     */
    private void selectQuestion(final int arrayIndex) {
        if (!isNotReady()) {
            int positionIndex = getItemPosition(arrayIndex);
            new StringBuilder("selectQuestion: ").append(positionIndex).append(" arrayIndex: ").append(arrayIndex);
            Logger.debug(this);
            viewPager.setCurrentItem(positionIndex);
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (pagerAdapter != null) {
                        Fragment fragment = pagerAdapter.getCurrentFragment(viewPager);
                        if (fragment instanceof LocatableFragment) {
                            ((LocatableFragment) fragment).locateAt(arrayIndex);
                        } else if (fragment instanceof MaterialBlankFragment) {
                            MaterialBlankFragment blankFragment = (MaterialBlankFragment) fragment;
                            // A blank page is told the offset from its first array index: a page
                            // starting at 7 with target 9 focuses blank 2.
                            blankFragment.focusBlank(arrayIndex - blankFragment.arrayIndex);
                        }
                    }
                }
            });
        }
    }

    private ChoiceAnswerCardItem getAnswerCardItem(int arrayIndex) {
        if (questionStates == null) {
            int count = getExerciseData().getQuestionIds().size();
            questionStates = new ChoiceAnswerCardItem[count];
            int id;
            for (int i = 0; i < count; i++) {
                id = getQuestionId2(i);
                questionStates[i] = new ChoiceAnswerCardItem(id);
            }
        }
        ChoiceAnswerCardItem item = questionStates[arrayIndex];
        item.marked = isCollectedAt(arrayIndex);
        UserAnswer userAnswer = getUserAnswer(getQuestionId2(arrayIndex));
        // A done answer gives state 1. Otherwise a no-answer type or history mode gives 0, and
        // anything else -1.
        item.state = userAnswer != null && userAnswer.isDone() ? 1
                : QuestionTypes.isNoAnswer(getQuestionType(arrayIndex)) || isFromHistory() ? 0 : -1;
        return item;
    }

    /**
     * Assigned at construction, so it exists before `onCreate` hands it to the timer session.
     */
    private TimerListener pageSelectListener = new TimerListener() {
        @Override
        public void onTick(int index) {
            setQuestionBarIndex(index);
        }
    };

    private void prepareQuestion(final int arrayIndex) {
        // Restores the page first, then installs the highlight callback that saves the areas and
        // broadcasts `"highlight.ubbview"` for each change.
        restoreCurrentPage();
        ResourceCache.get(this).highlightCallback = new HighlightCallback() {
            @Override
            public void onHighlightText(String s, HighlightAreas highlightAreas) {
                ExerciseDataManager.getInstance();
                ExerciseDataManager.getStore().saveHighlightAreas(highlightAreas);
                IntentWrapper highlight = new IntentWrapper("highlight.ubbview");
                controller.sendLocalBroadcast(highlight);
            }

            @Override
            public void onHighlightAreas(HighlightAreas highlightAreas) {
                ExerciseDataManager.getInstance();
                ExerciseDataManager.getStore().saveHighlightAreas(highlightAreas);
                IntentWrapper highlight = new IntentWrapper("highlight.ubbview");
                controller.sendLocalBroadcast(highlight);
            }
        };

        // The bar update and the cached-solution read are posted, and any error from the read is
        // only logged.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                updateQuestionBar(BaseQuestionActivity.this);
                try {
                    getSolutionPrefetcher(BaseQuestionActivity.this).getCachedItem(arrayIndex);
                } catch (Throwable t) {
                    Logger.error(BaseQuestionActivity.this, "", t);
                }
            }
        });

        try {
            // Tip failures are logged so they never stop the question from showing.
            showQuestionTips(arrayIndex);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.bg_question;
    }

    @Override
    protected void onDialogCanceled(CancelIntentMatcher cancelIntentMatcher) {
        // Only cancelling the `LoadingDialog` closes the screen; other dialogs are ignored.
        if (cancelIntentMatcher.matchesDialog(this, LoadingDialog.class)) {
            clearExerciseAndFinish();
        }
    }

    @Override
    protected void onDialogButton(DialogButtonClickEvent intent) {
    }

    @Override
    protected final void onGotQuestion(GotQuestionIntent intent) {
        // Prepares a question only when it is the one on screen, so background fetches do not show
        // tips.
        if (intent.getArrayIndex() == getCurrentIndex()) {
            prepareQuestion(intent.getArrayIndex());
        }
    }

    /**
     * Supplies adapter data. Cloze is tested first, then material blank, then error correction,
     * and everything else becomes a `PagedQuestionFragment`; the index must be valid in
     * `getQuestionInfos`.
     */
    QuestionPagerSource pagerDelegate = new QuestionPagerSource() {
        @Override
        public ExerciseData getData() {
            return getExerciseData();
        }

        @Override
        public QuestionInfo[] getQuestionInfos() {
            return BaseQuestionActivity.this.getQuestionInfos();
        }

        @Override
        public BaseQuestionFragment<?> createFragment(int index, int pageIndex, long exerciseId) {
            QuestionInfo[] infos = BaseQuestionActivity.this.getQuestionInfos();
            return QuestionTypes.isCloze(infos[index].getType())
                    ? ClozeQuestionFragment.newInstance(index, pageIndex, exerciseId, fragmentCallback)
                    : QuestionTypes.isMaterialBlank(infos[index].getType())
                    ? MaterialBlankFragment.newInstance(index, pageIndex, exerciseId, fragmentCallback, playerCallbacks)
                    : QuestionTypes.isErrorCorrection(infos[index].getType())
                    ? UniQuestionMaterialErrorCorrectionFragment.newInstance(index, pageIndex, exerciseId, fragmentCallback)
                    : PagedQuestionFragment.newInstance(index, pageIndex, exerciseId, fragmentCallback, playerCallbacks);
        }

        @Override
        public AnswerCardSource getAnswerCardSource() {
            return sheetDelegate;
        }
    };

    /**
     * Host shared by every page fragment, giving them answers, solutions, panel state and
     * auto-exclusion.
     */
    QuestionPageHost fragmentCallback = new QuestionPageHost() {
        // A material with no saved state gets this shared array as-is, holding height 0 and
        // scroll Y 0.
        private final int[] defaultPanelState = new int[]{0, 0};

        @Override
        public int getPagerScrollState() {
            // Always reports 0.
            return 0;
        }

        @Override
        public int getStatus(int index) {
            // Answers with the prefetcher's group id for the index.
            return getSolutionPrefetcher(BaseQuestionActivity.this).getGroupId(index);
        }

        public boolean isAnswerable() {
            // False for exam sheets, and `isExcludeEnabled` also needs not being in history mode.
            return !SheetTypes.isExam(exercise);
        }

        public boolean isExcludeEnabled() {
            return isAnswerable() && !isFromHistory();
        }

        public boolean isFlagged(int index) {
            ExerciseData data = getExerciseData();
            // The flags array must cover the index or the access throws.
            return data.questionFlags[index];
        }

        public boolean isMultiSelectable(int index) {
            return false;
        }

        @Override
        public int[] getPanelState(int materialHash) {
            if (panelStates == null) {
                return defaultPanelState;
            }
            return panelStates.get(materialHash, defaultPanelState);
        }

        @Override
        public void savePanelState(int materialHash, int height, int scrollY) {
            if (panelStates == null) {
                panelStates = new SparseArray<>();
            }
            // Stores height and scroll Y per material, replacing any earlier entry for that material.
            panelStates.put(materialHash, new int[]{height, scrollY});
        }

        public int getSwitchState() {
            return switchState;
        }

        public void prefetchSolution(int arrayIndex) {
            // Only reads the cached item through `getSolution`; the returned value is dropped.
            getSolution(arrayIndex);
        }

        @Override
        public Comment getComment(int material) {
            return null;
        }

        public void logExclude(boolean excluded) {
            // Logs a click only when an option becomes excluded.
            if (excluded) {
                FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage(), "exclude");
            }
        }

        @Override
        public ExerciseData getBlankData() {
            return getExerciseData();
        }

        @Override
        public ActivityResult getAnswerState() {
            return activityResult;
        }

        @Override
        public UserAnswer getUserAnswer(int index) {
            // Maps the position through `getQuestionId2` before the answer lookup.
            return BaseQuestionActivity.this.getUserAnswer(getQuestionId2(index));
        }

        @Override
        public void refresh() {
            // Clears the stored result so it is applied to one page only.
            activityResult = null;
        }

        @Override
        public int getCurrentIndex() {
            return BaseQuestionActivity.this.getCurrentIndex();
        }

        @Override
        public QuestionWithSolution getSolution(int arrayIndex) {
            return BaseQuestionActivity.this.getSolution(arrayIndex);
        }

        @Override
        public void saveAnswer(int arrayIndex, Answer answer, boolean autoNext) {
            int questionId = getQuestionId2(arrayIndex);
            if (exercise == null) {
                clearExerciseAndFinish();
            } else {
                UserAnswer userAnswer = getOrCreateUserAnswer(questionId);
                if (answer.getType() != userAnswer.getAnswer().getType()
                        && !AnswerFormatUtils.isCompatible(answer.getType())) {
                    throw new RuntimeException();
                }
                answerChanged = true;
                userAnswer.setAnswer(answer);

                if (exercise.getTotalTime() > exercise.getSheet().getTime()) {
                    userAnswer.setOverTime(true);
                }

                BaseQuestionActivity.this.saveAnswer(userAnswer, true);
                controller.sendBroadcastByName("update.answer");

                ExerciseRepository.getInstance().saveExercise(getCourseId(), exercise, false);
                BaseQuestionActivity.this.onAnswerChanged();
            }

            // Runs even when the exercise was missing; it advances only when the new answer counts
            // as done.
            if (autoNext) {
                if (answer.isDone()) {
                    moveToNext(arrayIndex);
                }
            }
        }

        @Override
        public boolean isQuestionInRange(int arrayIndex, int endIndex, int questionId) {
            // Accepts every question in this base class.
            return true;
        }

        @Override
        public void setBlankIndices(int arrayIndex, Set<Integer> excluded) {
            // Replaces this question's excluded set, but only when a map for the material already
            // exists; nothing is broadcast.
            int questionId = getIdAt(arrayIndex);
            int materialId = getSolution(arrayIndex).getMaterial().getId();
            Map<Integer, Set<Integer>> map = ExerciseDataManager.getInstance().getAutoExcludedAnswers(getLongId(), materialId);
            if (map != null) {
                map.put(questionId, excluded);
                ExerciseDataManager.getInstance().saveAutoExcludedAnswers(getLongId(), materialId, map);
            }
        }

        @Override
        public void addAutoExcludedChoice(int arrayIndex, int answerTag) {
            if (QuestionTypes.isAutoExcludable(getQuestionType(arrayIndex))) {
                if (answerTag < 0) {
                    return;
                }

                int materialId = getSolution(arrayIndex).getMaterial().getId();
                Map<Integer, Set<Integer>> map = ExerciseDataManager.getInstance().getAutoExcludedAnswers(getLongId(), materialId);
                if (map == null) {
                    map = new HashMap<>();
                }

                Set<Integer> updatedIndex = new HashSet<>();
                QuestionWithSolution itemSolution;
                // Only items the prefetcher has cached are visited, so unfetched questions get no
                // update.
                for (int i = 0; i < getSolutionPrefetcher(BaseQuestionActivity.this).getSize(); i++) {
                    itemSolution = (QuestionWithSolution) getSolutionPrefetcher(BaseQuestionActivity.this).getCachedItem(i);
                    if (itemSolution == null || itemSolution.getId() == getIdAt(arrayIndex)) {
                        continue;
                    } else if (itemSolution.getMaterial() == null || itemSolution.getMaterial().getId() != materialId) {
                        continue;
                    }
                    if (!ExerciseDataManager.getInstance().getExcludedAnswers(getLongId(), itemSolution.getId()).contains(answerTag)) {
                        UserAnswer userAnswer = getExerciseData().getUserAnswer(i);
                        ChoiceAnswer answer = null;
                        if (QuestionTypes.hasAnswer(userAnswer)) {
                            answer = (ChoiceAnswer) userAnswer.getAnswer();
                        }
                        if (!ArrayUtils.contains(answer == null ? new int[0] : StringIntUtils.parseIntArray(answer.getChoice()), answerTag)) {
                            Set<Integer> excludedIndexForQuestion;
                            if (map.containsKey(itemSolution.getId())) {
                                excludedIndexForQuestion = map.get(itemSolution.getId());
                            } else {
                                excludedIndexForQuestion = new HashSet<>();
                            }
                            if (!excludedIndexForQuestion.contains(answerTag)) {
                                excludedIndexForQuestion.add(answerTag);
                                updatedIndex.add(itemSolution.getId());
                                map.put(itemSolution.getId(), excludedIndexForQuestion);
                            }
                        }
                    }
                }

                // Saves and broadcasts only when some set gained the option; the extra lists
                // question ids.
                if (updatedIndex.size() > 0) {
                    ExerciseDataManager.getInstance().saveAutoExcludedAnswers(getLongId(), materialId, map);
                    IntentWrapper intentWrapper = new IntentWrapper("update.auto.exclude");
                    intentWrapper.intent.putExtra("array_index", CollectionUtils.toIntArray(updatedIndex));
                    controller.sendLocalBroadcast(intentWrapper);
                }
            }
        }

        // This undoes what addAutoExcludedChoice did for one option. The first pass returns early if any
        // other question of the same material still has the option chosen, because the exclusion
        // is still needed. Only after that does the second pass remove the option from the others'
        // auto-excluded sets.
        @Override
        public void removeAutoExcludedChoice(int arrayIndex, int answerTag) {
            // Like the add path, it applies only to auto-excludable types and ignores a negative
            // tag.
            if (QuestionTypes.isAutoExcludable(getQuestionType(arrayIndex))) {
                if (answerTag < 0) {
                    return;
                }

                int materialId = getSolution(arrayIndex).getMaterial().getId();
                Map<Integer, Set<Integer>> map = ExerciseDataManager.getInstance().getAutoExcludedAnswers(getLongId(), materialId);
                if (map == null) {
                    map = new HashMap<>();
                }
                Set<Integer> excludedIndexForQuestion;
                Set<Integer> updatedIndex = new HashSet<>();
                QuestionWithSolution itemSolution;
                // 同一材料下其他小题的答案已选了该选项时，不取消排除
                for (int i = 0; i < getSolutionPrefetcher(BaseQuestionActivity.this).getSize(); i++) {
                    itemSolution = (QuestionWithSolution) getSolutionPrefetcher(BaseQuestionActivity.this).getCachedItem(i);
                    if (itemSolution == null || itemSolution.getId() == getIdAt(arrayIndex)) {
                        continue;
                    } else if (itemSolution.getMaterial() == null || itemSolution.getMaterial().getId() != materialId) {
                        continue;
                    } else {
                        UserAnswer userAnswer = getExerciseData().getUserAnswer(i);
                        ChoiceAnswer answer = null;
                        if (QuestionTypes.hasAnswer(userAnswer)) {
                            answer = (ChoiceAnswer) userAnswer.getAnswer();
                        }
                        if (ArrayUtils.contains(answer == null ? new int[0] : StringIntUtils.parseIntArray(answer.getChoice()), answerTag)) {
                            return;
                        }
                    }
                }

                for (int i = 0; i < getSolutionPrefetcher(BaseQuestionActivity.this).getSize(); i++) {
                    itemSolution = (QuestionWithSolution) getSolutionPrefetcher(BaseQuestionActivity.this).getCachedItem(i);
                    if (itemSolution == null || itemSolution.getId() == getIdAt(arrayIndex)) {
                        continue;
                    } else if (itemSolution.getMaterial() == null || itemSolution.getMaterial().getId() != materialId) {
                        continue;
                    }
                    if (map.containsKey(itemSolution.getId())) {
                        excludedIndexForQuestion = map.get(itemSolution.getId());
                    } else {
                        excludedIndexForQuestion = null;
                    }
                    if (excludedIndexForQuestion != null && excludedIndexForQuestion.contains(answerTag)) {
                        excludedIndexForQuestion.remove(answerTag);
                        map.put(itemSolution.getId(), excludedIndexForQuestion);
                        updatedIndex.add(itemSolution.getId());
                    }
                }
                // As in addAutoExcludedChoice, it saves and broadcasts only when some set lost the option,
                // and the extra carries question ids.
                if (updatedIndex.size() > 0) {
                    ExerciseDataManager.getInstance().saveAutoExcludedAnswers(getLongId(), materialId, map);
                    IntentWrapper intentWrapper = new IntentWrapper("update.auto.exclude");
                    intentWrapper.intent.putExtra("array_index", CollectionUtils.toIntArray(updatedIndex));
                    controller.sendLocalBroadcast(intentWrapper);
                }
            }
        }

        @Override
        public void onQuestionViewed(int arrayIndex) {
            // Viewing a question schedules its tip.
            scheduleTip(arrayIndex);
        }

        public boolean isHistoryMode() {
            return isFromHistory();
        }

        @Override
        public void rebuildAutoExcludedChoices(int arrayIndex) {
            if (QuestionTypes.isAutoExcludable(getQuestionType(arrayIndex))) {
                int materialId = getSolution(arrayIndex).getMaterial().getId();
                Map<Integer, Set<Integer>> map = ExerciseDataManager.getInstance().getAutoExcludedAnswers(getLongId(), materialId);
                if (map == null) {
                    map = new HashMap<>();
                }
                Set<Integer> excludedIndexForQuestion = new HashSet<>();
                QuestionWithSolution itemSolution;
                for (int i = 0; i < getSolutionPrefetcher(BaseQuestionActivity.this).getSize(); i++) {
                    itemSolution = (QuestionWithSolution) getSolutionPrefetcher(BaseQuestionActivity.this).getCachedItem(i);
                    if (itemSolution == null || itemSolution.getId() == getIdAt(arrayIndex)) {
                        continue;
                    } else if (itemSolution.getMaterial() == null || itemSolution.getMaterial().getId() != materialId) {
                        continue;
                    }
                    UserAnswer userAnswer = getExerciseData().getUserAnswer(i);
                    ChoiceAnswer answer = null;
                    if (QuestionTypes.hasAnswer(userAnswer)) {
                        answer = (ChoiceAnswer) userAnswer.getAnswer();
                    }
                    int[] answers = answer == null ? new int[0] : StringIntUtils.parseIntArray(answer.getChoice());
                    for (int j = 0; j < answers.length; j++) {
                        if (!excludedIndexForQuestion.contains(answers[j])) {
                            excludedIndexForQuestion.add(answers[j]);
                        }
                    }
                }
                map.put(getIdAt(arrayIndex), excludedIndexForQuestion);
                ExerciseDataManager.getInstance().saveAutoExcludedAnswers(getLongId(), materialId, map);
                IntentWrapper intentWrapper = new IntentWrapper("update.auto.exclude");
                intentWrapper.intent.putExtra("array_index", new int[]{arrayIndex});
                controller.sendLocalBroadcast(intentWrapper);
            }
        }
        // The question on screen: the pages compare it with their range (the last blank's enter, the
        // material resize when the keyboard shows).
        @Override
        public int getCount() {
            return BaseQuestionActivity.this.getCurrentIndex();
        }

        @Override
        public boolean isSubmitted() {
            // Reports submitted only with a loaded exercise; `isCompleted` below uses the same
            // test.
            return exercise != null && exercise.isSubmitted();
        }

        @Override
        public boolean isLoaded() {
            return exercise != null;
        }

        @Override
        public boolean isFinished() {
            // Reflects the activity's own finishing state.
            return isFinishing();
        }

        @Override
        public boolean isAnswered(int arrayIndex) {
            UserAnswer userAnswer = getUserAnswer(arrayIndex);
            return userAnswer != null && userAnswer.getAnswer() != null && userAnswer.getAnswer().isDone();
        }

        // the host's isMultiSelectable; while it is false a lone question shows its material
        @Override
        public boolean isMaterialHiddenWhenAlone(int arrayIndex) {
            return isMultiSelectable(arrayIndex);
        }

        @Override
        public void setCurrentIndex(int arrayIndex) {
            if (getItemPosition(arrayIndex) != getCurrentItem()) { // only a question on another page moves the screen
                selectQuestion(arrayIndex);
            }
        }

        // Questions pages have no submit control of their own; the bar's submit stays as the
        // activity left it.
        @Override
        public void setSubmitEnabled(boolean enabled) {
        }

        @Override
        public boolean hasAnswers() {
            // True once the exercise holds any user answer, whether done or not.
            return exercise != null && !exercise.getUserAnswers().isEmpty();
        }

        @Override
        public boolean isCompleted() {
            return exercise != null && exercise.isSubmitted();
        }

        // Solutions are never shown while answering.
        @Override
        public boolean isSolutionVisible() {
            return false;
        }
    };

    /**
     * Callbacks for the error-correction guide tip.
     */
    private ImageTipCallback errorCorrectionDelegate = new ImageTipCallback() {
        @Override
        public void onAttached() {
            // Shows the tip container with animation mode 3.
            ViewAnimUtils.showWithAnimation(tipContainer, 3);
        }

        @Override
        public boolean isBackAllowed() {
            // Back removes the back-handler fragment and always reports that back was handled.
            removeFragment(BackHandlerFragment.class);
            return true;
        }

        @Override
        public void bindImage(ImageView image) {
            if (image != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Pins the image top and center, below the bar by the bar height plus three
                // default indents.
                lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.bar_height)
                        + (int) (FUbbView.defaultIndent * 3.0F);
                image.setLayoutParams(lp);
            }
        }
    };

    /** Whether the bar offers collecting the current question; a screen without it overrides. */
    protected boolean isCollectEnabled() {
        return true;
    }

    protected void onNextFromLast() {
        // Stops the timer when every question is done, with history mode passed through, and
        // otherwise calls `showNotAllDone`. The exercise must be loaded.
        if (exercise.isAllQuestionsDone(isFromHistory())) {
            stopQuestionTimer(false);
        } else {
            showNotAllDone();
        }
    }

    protected void showNotAllDone() {
    }

    protected void setQuestionBarIndex(int index) {
        questionBar.setIndex(index);
    }

    @Override
    protected final void onQuestionsLoaded() {
        // Skips when not ready or when the intent has no nonzero `"exercise_id"`. Otherwise the
        // current question's time is saved quietly and the exercise is marked as changed.
        if (isNotReady()) {
            return;
        }
        if (getIntent().getLongExtra("exercise_id", 0L) == 0L) {
            return;
        }

        UserAnswer userAnswer = getOrCreateUserAnswer(getQuestionId2(getItemIndex(getCurrentItem())));
        saveAnswer(userAnswer, false);
        answerChanged = true;
    }

    public final void showAnswerSheet() {
        InputTagUtils.clearCaches();
        FragmentManager fm = getSupportFragmentManager();
        // The sheet is added only when no fragment carries its tag, so repeated calls do not stack
        // copies; attaching then triggers the show animation.
        Fragment fragment = fm.findFragmentByTag(QuestionAnswerCardFragment.class.getSimpleName());
        if (fragment == null) {
            QuestionAnswerCardFragment answerCard = new BlankDialog();
            answerCard.setAnswerCardSource(answerSheetDelegate);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(singleFragmentContainer.getId(), answerCard,
                    QuestionAnswerCardFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Overlay answer sheet that forwards data calls to `sheetDelegate` and adds closing behaviour.
     */
    private ChapterAnswerCardSource answerSheetDelegate = new ChapterAnswerCardSource() {
        @Override
        public void onAttach() {
            ViewAnimUtils.showWithAnimation(singleFragmentContainer, 1);
        }

        @Override
        public boolean canSubmit() {
            // Closing is logged, the card is removed, and `true` is returned.
            FrogTracker.getInstance().logCourseClick(getCourseId(), getFrogPage() + "/AnswerSheet", "close");
            removeFragment(QuestionAnswerCardFragment.class);
            return true;
        }

        @Override
        public boolean isCloseBarVisible() {
            return true;
        }

        @Override
        public String getTitle() {
            return sheetDelegate.getTitle();
        }

        @Override
        public boolean isEnabled() {
            return sheetDelegate.isEnabled();
        }

        @Override
        public Chapter[] getChapters() {
            return sheetDelegate.getChapters();
        }

        @Override
        public AnswerCardItem getItem(int arrayIndex) {
            return sheetDelegate.getItem(arrayIndex);
        }

        @Override
        public void setCurrent(int arrayIndex) {
            // Runs the back handling (blank focus, input caches, then the superclass) before
            // moving to the chosen question.
            onBackPressed();
            sheetDelegate.setCurrent(arrayIndex);
        }

        @Override
        public void onSubmit() {
            sheetDelegate.onSubmit();
        }
    };

    /**
     * Inline answer card, which never submits itself and shows no close bar.
     */
    ChapterAnswerCardSource sheetDelegate = new ChapterAnswerCardSource() {
        @Override
        public void onAttach() {
        }

        @Override
        public boolean canSubmit() {
            return false;
        }

        @Override
        public Chapter[] getChapters() {
            // In history mode, several chapters collapse into one copied from the first and
            // counting every question. For example, 3 chapters with 40 questions become one
            // chapter of 40.
            if (isFromHistory() && getExerciseData().chapters.length > 1) {
                Chapter chapter = new Chapter(getExerciseData().chapters[0]);
                chapter.setQuestionCount(getExerciseData().getQuestionIds().size());
                return new Chapter[]{chapter};
            }
            return getExerciseData().chapters;
        }

        @Override
        public boolean isCloseBarVisible() {
            return false;
        }

        @Override
        public String getTitle() {
            // Any failure reading the sheet, such as a missing sheet, gives a null title.
            try {
                return exercise.getSheet().getName();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public AnswerCardItem getItem(int arrayIndex) {
            return getAnswerCardItem(arrayIndex);
        }

        @Override
        public boolean isEnabled() {
            try {
                // Any failure reading the sheet type turns the card off.
                return SheetTypes.isExamType(exercise.getSheet().getType());
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void setCurrent(int arrayIndex) {
            selectQuestion(arrayIndex);
        }

        @Override
        public void onSubmit() {
            // Submitting from the card follows the same path as moving past the last question.
            onNextFromLast();
        }
    };

    @Override
    protected final void onDoCollect(CollectIntent intent) {
        // A missing `"collected"` extra counts as not collected.
        setCollected(intent.intent.getBooleanExtra("collected", false));
    }

    @Override
    protected final void refreshCollect() {
    }

    @Override
    protected final PageFragmentProvider getAdapter() {
        // Null until a load creates the adapter.
        return pagerAdapter;
    }

    protected void showQuestionTips(int arrayIndex) {
        // The two tips are independent and each is shown once, guarded by its own manager flag.
        // The cached item is null-checked before each, so an unfetched question shows neither.
        QuestionWithSolution solution = (QuestionWithSolution) solutionPrefetcher.getCachedItem(arrayIndex);
        if (solution != null && QuestionTypes.needsSlideTip(solution.getType())) {
            if (!TipAndGuideManager.getInstance().isMaterialSlideTipShown()) {
                ImageTipFragment fragment = ImageTipFragment.newInstance(R.drawable.tip_slide_manually);
                addTip(fragment);
                TipAndGuideManager.getInstance().setMaterialSlideTipShown();
            }
        }
        solution = (QuestionWithSolution) solutionPrefetcher.getCachedItem(arrayIndex);
        if (solution != null && QuestionTypes.isErrorCorrection(solution.getType())) {
            if (!TipAndGuideManager.getInstance().isErrorCorrectionGuideShown()) {
                ImageTipFragment fragment = ImageTipFragment.newInstance(R.drawable.tip_error_correction);
                // Only the error-correction guide gets a callback, which places its image and
                // handles back.
                fragment.setCallback(errorCorrectionDelegate);
                commitTipFragment(fragment);
                TipAndGuideManager.getInstance().setErrorCorrectionGuideShown();
            }
        }
    }

    /**
     * Called when the first page is a header; it shows the slide tip once.
     */
    public static void showSlideTip(BaseQuestionActivity baseQuestionActivity) {
        if (!TipAndGuideManager.getInstance().isSlideTipShown()) {
            ImageTipFragment fragment = ImageTipFragment.newInstance(R.drawable.tip_slide_manually);
            baseQuestionActivity.addTip(fragment);
            TipAndGuideManager.getInstance().setSlideTipShown();
        }
    }

    public static void showQuestion(BaseQuestionActivity baseQuestionActivity, int index) {
        baseQuestionActivity.prepareQuestion(index);
    }

    /**
     * Static accessors like this one let helpers outside the class reach private members.
     */
    public static ListPrefetcher getSolutionPrefetcher(BaseQuestionActivity baseQuestionActivity) {
        return baseQuestionActivity.solutionPrefetcher;
    }

    public static void onPageSelected(BaseQuestionActivity baseQuestionActivity, int i) {
        // Clears focus on the newly selected page. Header and footer pages map outside the
        // solution range and are skipped, and a question page gets its time saved quietly.
        baseQuestionActivity.refreshFragmentAt(i);
        int arrayIndex = baseQuestionActivity.getItemIndex(i);
        if (arrayIndex < 0 || arrayIndex >= baseQuestionActivity.solutionPrefetcher.getSize()) {
            return;
        }
        UserAnswer userAnswer = baseQuestionActivity.getOrCreateUserAnswer(baseQuestionActivity.getQuestionId2(arrayIndex));
        baseQuestionActivity.saveAnswer(userAnswer, false);
    }

    public static int setLastPageIndex(BaseQuestionActivity baseQuestionActivity, int i) {
        // Returns the value it assigned.
        return baseQuestionActivity.lastPageIndex = i;
    }

    public static void updateQuestionBar(BaseQuestionActivity baseQuestionActivity) {
        // Does nothing while not ready. Otherwise a question page enables the question buttons,
        // and a footer page turns off the second flag.
        if (baseQuestionActivity.isNotReady()) {
            return;
        }
        int position = baseQuestionActivity.getCurrentItem();
        baseQuestionActivity.questionBar.updateButtons(baseQuestionActivity.pagerAdapter.isQuestion(position), !baseQuestionActivity.pagerAdapter.isFooter(position));
    }

    public static BaseActivity asBaseActivity(BaseQuestionActivity baseQuestionActivity) {
        return baseQuestionActivity;
    }

    public static ActivityPresenter getActivityHelper(BaseQuestionActivity baseQuestionActivity) {
        return baseQuestionActivity.controller;
    }

    public static int getLastPageIndex(BaseQuestionActivity baseQuestionActivity) {
        return baseQuestionActivity.lastPageIndex;
    }

    private static boolean ensureCompositionTexts(BaseQuestionActivity baseQuestionActivity) {
        // Reads answers from the exercise `ExerciseData` was built from. It gathers the text ids
        // of answered composition answers, returns true when there are none, and otherwise returns
        // whether `QuestionCache` could cache them all.
        Map<Integer, UserAnswer> userAnswers = baseQuestionActivity
                .getExerciseData().exercise.getUserAnswers();
        List<Long> textIds = null;
        if (!CollectionUtils.isEmpty(userAnswers)) {
            textIds = new ArrayList<>();
            for (UserAnswer userAnswer : userAnswers.values()) {
                if (QuestionTypes.isAnswered(userAnswer)
                        && AnswerFormatUtils.isComposition(userAnswer.getAnswer().getType())) {
                    textIds.add(((CompositionAnswer) userAnswer.getAnswer()).getTextMeta().getTextId());
                }
            }
        }

        if (CollectionUtils.isEmpty(textIds)) {
            return true;
        }
        return QuestionCache.ensureTextsCached(textIds);
    }
}
