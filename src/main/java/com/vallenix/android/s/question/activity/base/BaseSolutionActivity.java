/*
 * Runs a read-only pager of question solutions. On creation a loader calls the subclass's
 * loadQuestions and loadExtraData. On success it builds a SolutionPagerAdapter, whose pages come
 * from getFragmentPanels through fragmentProvider, and opens the saved or progress index. Each
 * page fragment talks to the activity through fragmentCallback, which forwards its queries
 * (answer, solution, lock, panel mode, checked state) to overridable methods here, except that
 * answers are never editable. The shared state is questionData, a prefetcher holding keys, ids,
 * question infos and cached solutions; it is rebuilt from a saved Bundle on recreation, and the
 * key, id and solution getters return null while it is absent. Correction broadcasts become a
 * feedback order sent on a background task.
 */
package com.vallenix.android.s.question.activity.base;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.s.feedback.data.Order;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import info.app.client.R;

import java.util.Arrays;
import java.util.List;

import unnamed.Navigator;
import unnamed.ApiLoader;
import unnamed.BaseDialogFragment;
import unnamed.BaseSolutionPrefetcher;
import unnamed.CancelIntentMatcher;
import unnamed.CollectIntent;
import unnamed.CollectionUtils;
import unnamed.ContentCache;
import unnamed.ContextPresenter;
import unnamed.CorrectionSuccessDialog;
import unnamed.CourseManager;
import unnamed.CreateFeedbackApi;
import unnamed.DialogButtonClickEvent;
import unnamed.ExerciseDataManager;
import unnamed.FeedbackHelper;
import unnamed.FragmentOwner;
import unnamed.GotQuestionIntent;
import unnamed.HighlightCallback;
import unnamed.InputTagUtils;
import unnamed.LoadingDialog;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.MarkedQuestionPanelHost;
import unnamed.PageFragmentProvider;
import unnamed.PageRange;
import unnamed.PageRangeFactory;
import unnamed.QuestionCache;
import unnamed.QuestionPagerFragment;
import unnamed.ResourceCache;
import unnamed.SolutionController;
import unnamed.SolutionPagerAdapter;
import unnamed.SubmittingDialog;
import unnamed.TableRegistry;
import unnamed.ThreadPool;
import unnamed.ToastUtils;
import unnamed.UpdateNoteIntent;
import unnamed.SubjectIdProvider;

/**
 * K is the per-question key type the subclass loads; getQuestions and getQuestion hand these keys
 * back from questionData.
 */
public abstract class BaseSolutionActivity<K> extends QuestionPagerActivity implements SubjectIdProvider {
    /**
     * Null until a subclass sets it or restoreQuestionData rebuilds it; onLoadSucceeded builds the
     * pager only if its keys are non-empty.
     */
    public BaseSolutionPrefetcher<K> questionData;
    public SolutionPagerAdapter pagerAdapter;
    SparseArray<int[]> questionIndexes;
    /**
     * Question id to checked flag, created on first use by loadCheckedStates and keyed by id
     * rather than by index.
     */
    SparseBooleanArray checkedStates;

    /**
     * Gives the adapter its page ranges and page fragments; each FragmentOwner it makes gets the
     * shared fragmentCallback and the current playerCallbacks, then goes to onFragmentCreated.
     */
    public PageRangeFactory fragmentProvider = new PageRangeFactory() {
        @Override
        public final List<PageRange> getPageRanges() {
            return BaseSolutionActivity.this.getFragmentPanels();
        }

        @Override
        public final Fragment createFragment(PageRange range, long exerciseId) {
            FragmentOwner f = FragmentOwner.newInstance(range, exerciseId, BaseSolutionActivity.this.fragmentCallback, BaseSolutionActivity.this.playerCallbacks);
            BaseSolutionActivity.this.onFragmentCreated(f);
            return f;
        }
    };

    /**
     * One host shared by all pages; onFragmentAttached also sets it on attaching FragmentOwners,
     * so pages re-created by the FragmentManager, which skip fragmentProvider, still get it.
     */
    MarkedQuestionPanelHost fragmentCallback = new SolutionQuestionHost();

    class SolutionQuestionHost extends MarkedQuestionPanelHost {
        public final int getSectionStart(int questionIndex) {
            // Goes through mapQuestionIndex, the identity unless overridden; the highlight
            // callback set in onQuestionSelected uses this value when launching Navigator.
            return BaseSolutionActivity.this.mapQuestionIndex(questionIndex);
        }

        /**
         * Fixed to false; the activity's own isAnswerEditable is not consulted by pages.
         */
        protected final boolean isAnswerEditable() {
            return false;
        }

        protected final int getMaxDuration(int index) {
            return BaseSolutionActivity.this.getMaxDuration(index);
        }

        protected final boolean isBookmarkEnabled() {
            return BaseSolutionActivity.this.isBookmarkEnabled();
        }

        public final UserAnswer getUserAnswer(int questionIndex) {
            return BaseSolutionActivity.this.getUserAnswer(questionIndex);
        }

        public final QuestionInfo[] getQuestionInfos() {
            // Null while questionData is absent, so a page asking before loading finishes gets no
            // infos.
            return BaseSolutionActivity.this.questionData != null ? BaseSolutionActivity.this.questionData.questionInfos : null;
        }

        protected final boolean isNoteEnabled() {
            return BaseSolutionActivity.this.isNoteEnabled();
        }

        protected final boolean isAnswerVisible() {
            return BaseSolutionActivity.this.isAnswerVisible();
        }

        public final int getQuestionIndex(int pageIndex) {
            return BaseSolutionActivity.this.getQuestionIndex(pageIndex);
        }

        public final QuestionWithSolution getSolution(int pageIndex) {
            return BaseSolutionActivity.this.getSolution(pageIndex);
        }

        protected final Comment getComment(int pageIndex) {
            return BaseSolutionActivity.this.getComment(pageIndex);
        }

        protected final boolean isCommentEnabled() {
            return BaseSolutionActivity.this.isCommentEnabled();
        }

        public final boolean isDefaultChecked() {
            return BaseSolutionActivity.this.isDefaultChecked();
        }

        protected final boolean isQuestionLocked(int pageIndex) {
            return BaseSolutionActivity.this.isQuestionLocked(pageIndex);
        }

        // Falls back to the default state until the question ids are known.
        public final boolean isChecked(int index) {
            SparseBooleanArray array = loadCheckedStates();
            // Once the array exists the lookup goes through getQuestionId, so an id never put into
            // the array reads false rather than the default.
            return array == null ? BaseSolutionActivity.this.isDefaultChecked() : array.get(BaseSolutionActivity.this.getQuestionId(index).intValue());
        }

        protected final void setChecked(int index, boolean checked) {
            BaseSolutionActivity.this.setChecked(index, checked);
        }

        protected final Fragment createFragment(int index, boolean single, SolutionController controller, long exerciseId) {
            return BaseSolutionActivity.this.createFragment(index, single, controller, exerciseId);
        }

        protected final String getPanelTitle() {
            return BaseSolutionActivity.this.getPanelTitle();
        }

        protected final QuestionPanel.Mode getPanelMode(int index) {
            return BaseSolutionActivity.this.getPanelMode(index);
        }
    }

    /**
     * Makes the fragment for one question; KeypointBrowseActivity passes these arguments unchanged
     * to QuestionSolutionFragment.newInstance.
     */
    protected abstract Fragment createFragment(int index, boolean single, SolutionController controller, long exerciseId);

    protected abstract UserAnswer getUserAnswer(int index);

    /**
     * Called from onFragmentAttached for each attaching fragment that is not a FragmentOwner.
     */
    protected abstract void bindFragment(Fragment fragment);

    /**
     * No caller appears in this class; subclasses define what counts as completed for a question,
     * page and position.
     */
    protected abstract boolean isQuestionCompleted(int questionIndex, int pageIndex, int position);

    /**
     * restoreQuestionData calls this and then restores the saved Bundle state into the result.
     */
    protected abstract BaseSolutionPrefetcher<K> createDataSource();

    protected abstract List<PageRange> getFragmentPanels();

    protected abstract int getQuestionIndex(int i);

    protected abstract boolean isSolved(int i);

    /**
     * Runs inside the loader's loadData; any exception is logged, finishes the activity and makes
     * the load result null.
     */
    protected abstract List<K> loadQuestions() throws RequestAbortedException;

    protected abstract void updateUi();

    @Override
    protected int getWindowBackgroundResId() {
        return R.color.bg_solution;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; restoreIndex then rebuilds questionData, so getCachedData can
        // already offer the saved keys when the loader starts.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreIndex(savedInstanceState);
        }
        // Loader id 1 is the same id onDialogCanceled destroys when the loading dialog is
        // cancelled.
        getSupportLoaderManager().initLoader(1, null, new ApiLoader() {
            @Override
            protected final void onResult(Object data) {
            }

            @Override
            protected final Object getCachedData() {
                return BaseSolutionActivity.this.getQuestions();
            }

            @Override
            protected final Object loadData() {
                List<K> rQuestions;
                try {
                    // Extra data loads only after the questions succeed; a failure in either drops
                    // the questions and finishes the activity.
                    rQuestions = BaseSolutionActivity.this.loadQuestions();
                    BaseSolutionActivity.this.loadExtraData();
                } catch (Exception e) {
                    Logger.error(BaseSolutionActivity.this, "innerLoadData failed", e);
                    BaseSolutionActivity.this.finish();
                    rQuestions = null;
                }
                return rQuestions;
            }

            @Override
            protected final ContextPresenter getHost() {
                return BaseSolutionActivity.this.controller;
            }

            @Override
            protected final Class<? extends BaseDialogFragment> getFragmentClass() {
                // Names LoadingDialog, the dialog class onDialogCanceled checks to stop the load.
                return LoadingDialog.class;
            }

            @Override
            protected final void onLoadSucceeded() {
                BaseSolutionActivity baseSolutionActivity = BaseSolutionActivity.this;
                // With no questions nothing is attached to the pager, yet onDataLoaded below still
                // runs.
                if (!CollectionUtils.isEmpty(baseSolutionActivity.getQuestions())) {
                    baseSolutionActivity.pagerAdapter = baseSolutionActivity.createAdapter();
                    baseSolutionActivity.viewPager.setAdapter(baseSolutionActivity.pagerAdapter);
                    baseSolutionActivity.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public final void onPageSelected(int position) {
                            BaseSolutionActivity.this.onQuestionSelected(position);
                        }

                        @Override
                        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            BaseSolutionActivity.this.onScrollPosition(position, positionOffset, positionOffsetPixels);
                        }

                        @Override
                        public final void onPageScrollStateChanged(int state) {
                            // The scroll state is mirrored for the rest of the activity. A refresh
                            // is scheduled only once the pager settles to idle.
                            BaseSolutionActivity.this.switchState = state;
                            if (state == ViewPager.SCROLL_STATE_IDLE) {
                                BaseSolutionActivity.this.scheduleRefresh();
                            }
                        }
                    });
                    // A move turns InputTagUtils caching on and lifting the finger turns it off;
                    // returning false leaves the event to the ViewPager so swiping still works.
                    baseSolutionActivity.viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public final boolean onTouch(View v, MotionEvent event) {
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
                    // An index that CollectionUtils.isValidIndex rejects for the loaded ids falls
                    // back to 0.
                    int progressIndex = baseSolutionActivity.getProgressIndex();
                    if (!CollectionUtils.isValidIndex(baseSolutionActivity.getQuestionIds(), progressIndex)) {
                        progressIndex = 0;
                    }
                    baseSolutionActivity.selectQuestion(progressIndex);
                    // When the pager is already on the target item, setCurrentItem fires no
                    // onPageSelected, so for index 0 the first selection is posted by hand after
                    // layout.
                    if (progressIndex == 0) {
                        baseSolutionActivity.viewPager.post(new Runnable() {
                            @Override
                            public final void run() {
                                BaseSolutionActivity.this.onQuestionSelected(BaseSolutionActivity.this.getCurrentIndex());
                            }
                        });
                    }
                }
                // Runs after each completed load, whether or not an adapter was set.
                BaseSolutionActivity.this.onDataLoaded();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both caches are active only between onResume and onPause.
        ResourceCache.setActive(this, true);
        ContentCache.setActive(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ResourceCache.setActive(this, false);
        ContentCache.setActive(this, false);
        // Media is paused on every pause, after the caches are turned off.
        pauseMedia();
    }

    @Override
    public void finish() {
        ExerciseDataManager.getInstance();
        // getLongId is 0 unless overridden, so the stored exercise data under that id is deleted
        // on every finish, including load failures and a cancelled loading dialog.
        long longId = getLongId();
        ExerciseDataManager.getStore().deleteByExerciseId(longId);
        super.finish();
    }

    /**
     * Hook run right after loadQuestions inside loadData; throwing here finishes the activity just
     * like a question load failure.
     */
    public void loadExtraData() throws ApiException {
    }

    /**
     * False for a screen that holds its questions itself; it needs no course or subject id then.
     */
    protected boolean shouldLoadFromServer() {
        return true;
    }

    @Override
    public boolean isIdRequired() {
        // Follows shouldLoadFromServer, so a subclass that turns server loading off also reports
        // that no id is required.
        return shouldLoadFromServer();
    }

    /**
     * Fetches the questions' user metas (answer counts, collected, notes), which the pages show.
     */
    protected final SolutionLoader solutionLoader = new SolutionLoader();

    protected static final class SolutionLoader {
        public void prefetch(List<Integer> questionIds, ContextPresenter presenter) {
            QuestionCache.updateQuestionMetaAsync(questionIds, presenter);
        }
    }

    /**
     * Defaults to all loaded question ids, or null before questionData exists.
     */
    protected List<Integer> getPrefetchKeys() {
        return getQuestionIds();
    }

    /**
     * A share from the solution bar began.
     */
    protected void onShareStarted() {
    }

    /**
     * Hook that onLoadSucceeded calls last, after any adapter setup.
     */
    protected void onDataLoaded() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an existing prefetcher is saved; restoreIndex looks for its questionInfos key to
        // decide whether to rebuild one.
        if (this.questionData != null) {
            this.questionData.saveState(outState);
        }
    }

    @Override
    protected void restoreIndex(Bundle savedInstanceState) {
        super.restoreIndex(savedInstanceState);
        // The key is present only when saveState wrote prefetcher state, so without it
        // questionData stays null and the loader fetches again.
        if (savedInstanceState.containsKey("BaseSolutionPrefetcher.questionInfos")) {
            restoreQuestionData(savedInstanceState);
        }
    }

    protected void restoreQuestionData(Bundle savedInstanceState) {
        // A fresh data source is created before restoring into it, so any earlier questionData is
        // replaced.
        this.questionData = createDataSource();
        this.questionData.restoreState(savedInstanceState);
    }

    @Override
    public void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {
        // FragmentOwner pages get the shared host, the player callbacks if set, and
        // onFragmentCreated; any other fragment goes to bindFragment instead, never both.
        super.onFragmentAttached(fragment, savedInstanceState);
        Logger.debug(this);
        if (fragment instanceof FragmentOwner) {
            FragmentOwner owner = (FragmentOwner) fragment;
            owner.questionHost = this.fragmentCallback;
            if (this.playerCallbacks != null) {
                owner.setMediaPanelDelegate(this.playerCallbacks);
            }
            onFragmentCreated(owner);
            return;
        }
        bindFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 12 with RESULT_OK, a broadcast asks note views to update and the toast
        // reads cleared when the state extra is true, saved when it is false or absent; other
        // results go to the superclass.
        if (resultCode == RESULT_OK && requestCode == 12) {
            this.controller.sendLocalBroadcast(new UpdateNoteIntent());
            ToastUtils.show(data.getBooleanExtra("state", false) ? getString(R.string.tip_note_clear_success) : getString(R.string.tip_note_save_success));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected SolutionPagerAdapter createAdapter() {
        // Built with the current getLongId and fragmentProvider, so overrides of getFragmentPanels
        // and onFragmentCreated take effect through it.
        return new SolutionPagerAdapter(getSupportFragmentManager(), getLongId(), this.fragmentProvider);
    }

    @Override
    public final PageFragmentProvider getAdapter() {
        return this.pagerAdapter;
    }

    @Override
    protected long getLongId() {
        // Default id used by finish when deleting exercise data and by createAdapter.
        return 0;
    }

    public final List<K> getQuestions() {
        // Null while questionData is absent; onLoadSucceeded treats that the same as an empty
        // list.
        return this.questionData == null ? null : this.questionData.keys;
    }

    public final List<Integer> getQuestionIds() {
        return this.questionData == null ? null : this.questionData.getIds();
    }

    public final void selectQuestion(final int index) {
        // Does nothing while isNotReady is true; otherwise the outer pager moves to the item
        // holding the index.
        if (!isNotReady()) {
            int position = getItemPosition(index);
            new StringBuilder("selectQuestion: ").append(position).append(" arrayIndex: ").append(index);
            Logger.debug(this);
            this.viewPager.setCurrentItem(position);
            // Posted so it runs after setCurrentItem; if the adapter's fragment for the pager is a
            // QuestionPagerFragment, its inner pager is sent to the same index, so pages that hold
            // several questions land on the right one.
            this.viewPager.post(new Runnable() {
                @Override
                public final void run() {
                    if (BaseSolutionActivity.this.pagerAdapter != null) {
                        Fragment fragment = BaseSolutionActivity.this.pagerAdapter.createFragment(BaseSolutionActivity.this.viewPager);
                        if (fragment instanceof QuestionPagerFragment) {
                            ((QuestionPagerFragment) fragment).goToPage(index);
                        }
                    }
                }
            });
        }
    }

    /**
     * May run twice for one page: once when fragmentProvider creates it and again when
     * onFragmentAttached sees it.
     */
    protected void onFragmentCreated(FragmentOwner f) {
    }

    public final K getQuestion(int index) {
        return this.questionData == null ? null : this.questionData.getKeyAt(index);
    }

    @Override
    public final Integer getQuestionId(int index) {
        return this.questionData == null ? null : this.questionData.getIdAt(index);
    }

    /**
     * Without questionData it calls finish and then returns -1; -1 also marks an index with no
     * QuestionInfo.
     */
    public final int getQuestionType(int index) {
        if (this.questionData == null) {
            finish();
        }
        QuestionInfo info = CollectionUtils.getOrDefault(this.questionData == null ? null : this.questionData.questionInfos, index);
        return info == null ? -1 : info.getType();
    }

    @Override
    public final QuestionWithSolution getSolution(int index) {
        // The solution comes from the prefetcher's cache for that index, or null without
        // questionData.
        return this.questionData == null ? null : this.questionData.getCachedItem(index);
    }

    /**
     * Identity by default; the host's getSectionStart and the highlight launch go through it.
     */
    protected int mapQuestionIndex(int index) {
        return index;
    }

    protected int unmapQuestionIndex(int index) {
        return index;
    }

    /**
     * Unlike the getters above, this reads questionData without a null check, so it must be set.
     */
    public int getQuestionCount() {
        return this.questionData.getSize();
    }

    protected QuestionPanel.Mode getPanelMode(int index) {
        return QuestionPanel.Mode.SOLUTION;
    }

    protected String getPanelTitle() {
        return null;
    }

    /**
     * Value loadCheckedStates gives every id at first, and what isChecked answers before ids are
     * loaded.
     */
    protected boolean isDefaultChecked() {
        return true;
    }

    protected boolean isNoteEnabled() {
        return true;
    }

    public boolean isFeedbackEnabled() {
        return true;
    }

    protected boolean isAnswerVisible() {
        return true;
    }

    protected boolean isAnswerEditable() {
        return false;
    }

    protected boolean isQuestionLocked(int index) {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean isAutoPlay() {
        return false;
    }

    protected boolean isBookmarkEnabled() {
        return true;
    }

    protected Comment getComment(int index) {
        return null;
    }

    protected boolean isCommentEnabled() {
        return true;
    }

    /**
     * No limit unless overridden; the host asks for it per index.
     */
    protected int getMaxDuration(int index) {
        return Integer.MAX_VALUE;
    }

    protected void setChecked(int index, boolean isChecked) {
        // Before ids are loaded there is no array, so the change is dropped.
        SparseBooleanArray checkedStates = loadCheckedStates();
        if (checkedStates != null) {
            checkedStates.put(getQuestionId(index).intValue(), isChecked);
        }
    }

    /**
     * Seeds one entry per id with isDefaultChecked on first call; for ids 7 and 9 with default
     * true it holds {7: true, 9: true}, and a duplicate id yields a single entry.
     */
    private SparseBooleanArray loadCheckedStates() {
        if (this.checkedStates == null) {
            List<Integer> ids = getQuestionIds();
            if (ids == null) {
                return null;
            }
            boolean isDefault = isDefaultChecked();
            this.checkedStates = new SparseBooleanArray();
            for (int i = 0; i < ids.size(); i++) {
                this.checkedStates.put(ids.get(i).intValue(), isDefault);
            }
        }
        return this.checkedStates;
    }

    protected int getProgressIndex() {
        // A zero or negative savedIndex gives 0.
        return this.savedIndex > 0 ? this.savedIndex : 0;
    }

    protected void onQuestionSelected(int index) {
        // Media stops and the page is restored before the index is converted, the UI updated and
        // both caches reset.
        pauseMedia();
        restoreCurrentPage();
        final int arrayIndex = getItemIndex(index);
        updateUi();
        ResourceCache.clear();
        ContentCache.reset();
        ThreadPool.getInstance().setListener(null);
        // The callback captures arrayIndex, so highlighted text launches Navigator with the
        // section start of the question selected here.
        ResourceCache.get(this).highlightCallback = new HighlightCallback() {
            @Override
            public final void onHighlightText(String text, HighlightAreas highlightAreas) {
                Navigator.launch(BaseSolutionActivity.this, BaseSolutionActivity.this.fragmentCallback.getSectionStart(arrayIndex), text);
            }

            @Override
            public final void onHighlightAreas(HighlightAreas highlightAreas) {
            }
        };
        // For enabled pages, getCachedItem is called after layout for its effect alone and its
        // result dropped; any Throwable there is only logged.
        if (this.pagerAdapter.isPageEnabled(index)) {
            this.viewPager.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        BaseSolutionActivity.this.questionData.getCachedItem(arrayIndex);
                    } catch (Throwable e) {
                        Logger.error(BaseSolutionActivity.this, "", e);
                    }
                }
            });
        }
    }

    protected void onScrollPosition(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Refreshes the UI; KeypointBrowseActivity also updates its sliding menu here.
     */
    protected void onQuestionScrolled(int index, boolean lastPage) {
        updateUi();
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds the correction receiver so handleIntent gets submit.question.correction broadcasts.
        return super.getHelper().addReceiver("submit.question.correction", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (!intent.getAction().equals("submit.question.correction")) {
            super.handleIntent(intent);
        } else {
            final String content = intent.getStringExtra("content");
            // The correction is for the question on the current page; if that solution is not
            // cached, the broadcast is dropped.
            QuestionWithSolution solution = getSolution(getCurrentIndex());
            if (solution != null) {
                final int courseId = solution.getCourseId();
                final int id = solution.getId();
                Logger.trace("feedback");
                // The API call runs in doInBackground; SubmittingDialog stays up from onPreExecute
                // to onPostExecute, and only a success shows CorrectionSuccessDialog, while
                // failures are just logged.
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected final void onPreExecute() {
                        super.onPreExecute();
                        BaseSolutionActivity.this.controller.showDialog(SubmittingDialog.class, null);
                    }

                    @Override
                    protected final Boolean doInBackground(Void... params) {
                        try {
                            Logger.trace("feedback");
                            Order order = new Order();
                            // The order carries a correction link as its title, an error report
                            // JSON (course, course prefix, question and getLongId) as details, and
                            // the user's text as its one comment.
                            order.setTitle(FeedbackHelper.buildCorrectionLink(courseId, id));
                            order.setDetails(FeedbackHelper.buildErrorReportJson(courseId, CourseManager.getInstance().getCoursePrefix(courseId), id, BaseSolutionActivity.this.getLongId()));
                            UserFeedbackComment comment = new UserFeedbackComment();
                            comment.setContent(content);
                            order.setComments(Arrays.asList(new UserFeedbackComment[]{comment}));
                            new CreateFeedbackApi(order).syncCall(BaseSolutionActivity.this);
                            return true;
                        } catch (Exception e) {
                            Logger.error(BaseSolutionActivity.this, "", e);
                            return false;
                        }
                    }

                    @Override
                    protected final void onPostExecute(Boolean success) {
                        super.onPostExecute(success);
                        BaseSolutionActivity.this.controller.dismissDialog(SubmittingDialog.class);
                        if (success) {
                            BaseSolutionActivity.this.controller.showDialog(CorrectionSuccessDialog.class, null);
                        }
                    }
                }.execute(new Void[0]);
            }
        }
    }

    @Override
    protected final void onDialogCanceled(CancelIntentMatcher dialogIntent) {
        // Cancelling the loading dialog destroys loader 1, so no result arrives later, then
        // finishes the activity; other dialogs are ignored.
        if (dialogIntent.matchesDialog(this, LoadingDialog.class)) {
            getSupportLoaderManager().destroyLoader(1);
            finish();
        }
    }

    @Override
    protected void onDialogButton(DialogButtonClickEvent event) {
    }

    /**
     * Got-question and collect intents are ignored here, and being final, subclasses cannot handle
     * them.
     */
    @Override
    protected final void onGotQuestion(GotQuestionIntent gotQuestionIntent) {
    }

    @Override
    protected final void onDoCollect(CollectIntent collectBroadcast) {
    }
}
