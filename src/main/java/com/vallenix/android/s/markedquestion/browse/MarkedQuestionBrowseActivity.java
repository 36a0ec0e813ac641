/*
 * Shows one subject's marked items in a pager: collected questions, material groups with several
 * sub-questions, and notes, optionally narrowed by a filter type and a keypoint. loadQuestions
 * fetches the items synchronously and filters them. It then flattens them into question ids, one
 * per question or note and one per question flag of a material, and getFragmentPanels groups those
 * flat positions into pages. Removals arrive two ways: a local delete broadcast sends a server
 * request and removes the item on success, while onResume compares against changes recorded
 * elsewhere and removes items locally only. The persisted dirty flag decides how onBackPressed
 * saves reading progress.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.CheckedTextView;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.frog.SubjectWithTypeFrogData;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.s.markedquestion.data.QuestionFlag;
import com.vallenix.android.s.markedquestion.data.QuestionItem;
import com.vallenix.android.s.question.activity.base.BaseSolutionActivity;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.exception.NotLoginException;

import info.app.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import unnamed.DimenUtils;
import unnamed.TaskCallback;
import unnamed.ApiErrorHandler;
import unnamed.ArrayUtils;
import unnamed.BackBarDelegate;
import unnamed.BaseMarkedItemCallback;
import unnamed.LocalBroadcastRegistry;
import unnamed.CancelCollectApi;
import unnamed.CollectionUtils;
import unnamed.DeleteNoteApi;
import unnamed.PageRange;
import unnamed.FrogTracker;
import unnamed.KeypointCacheUtil;
import unnamed.MarkedQuestionLoader;
import unnamed.MarkedItemCallback;
import unnamed.MarkedQuestionDataSource;
import unnamed.CollectCache;
import unnamed.MarkedSolutionFragment;
import unnamed.MarkedQuestionMoreDialog;
import unnamed.NoteSolutionFragment;
import unnamed.QuestionCache;
import unnamed.BaseSolutionPrefetcher;
import unnamed.SolutionController;
import unnamed.FragmentOwner;
import unnamed.TableRegistry;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;
import unnamed.ViewUtils;

public class MarkedQuestionBrowseActivity extends
        BaseSolutionActivity<MarkedQuestionBaseItem> {
    private static final String TAG = MarkedQuestionBrowseActivity.class
            .getSimpleName();
    /**
     * Bundle key for the dirty flag, written in onSaveInstanceState and read back in restoreIndex.
     */
    private static final String dirtyKey = TAG + ".dirty";

    @ViewId(value = R.id.title_bar)
    private BackBar titleBar;
    /**
     * Read from the intent extra "type", defaulting to ALL; passed to
     * MarkedQuestionLogic.filterItems in loadQuestions.
     */
    private MarkedQuestionBaseItem.FilterType filterType;
    /**
     * Becomes true when onResume finds changed ids or the user deletes an item. onBackPressed then
     * saves progress through saveChangedProgress instead of saveProgress.
     */
    private boolean dirty = false;
    /**
     * Pages registered through onFragmentCreated, created lazily. removeItems drops those at or
     * after the first removed position from both the fragment manager and this list.
     */
    private List<FragmentOwner> fragments;
    /**
     * Number of flat question positions that lie before the intent's "index" item, summed in
     * loadQuestions and used by getProgressIndex as a fallback. For items [QUESTION, MATERIAL with
     * 3 flags, NOTE] and index 2 it becomes 1 + 3 = 4.
     */
    private int questionsBeforeIndex;
    /**
     * Course and keypoint from the intent; a non-zero keypointId limits the list to that
     * keypoint's question ids.
     */
    private int courseId;
    private int keypointId;

    @Override
    protected final BaseSolutionPrefetcher<MarkedQuestionBaseItem> createDataSource() {
        return new MarkedQuestionDataSource(this);
    }

    /**
     * The title bar's more button logs a click, then opens the more dialog through onPageSelected,
     * passing the value DimenUtils.getViewOffset returns for the button.
     */
    private BackBarDelegate moreMenuListener = new BackBarDelegate() {
        @Override
        public void onMoreClicked(CheckedTextView view) {
            FrogTracker.getInstance().logSubjectClick(getCurrentSubjectId(), "NotebookView", "more");
            onPageSelected(DimenUtils.getViewOffset(view));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        filterType = MarkedQuestionBaseItem.FilterType
                .fromValue(getIntent().getIntExtra(
                        "type",
                        MarkedQuestionBaseItem.FilterType.ALL.getValue()));
        courseId = getIntent().getIntExtra("course_id",
                0);
        keypointId = getIntent().getIntExtra(
                "keypoint_id", 0);
        // Accepts either no course and no keypoint, or a keypoint with a positive course id. Any
        // other combination finishes the page; the base class onCreate still runs, as required.
        if (!(keypointId == 0 && courseId == 0 || keypointId != 0
                && courseId > 0)) {
            finish();
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);

        // The delegate is attached only on the accepted path, so a page that finished early never
        // gets it.
        titleBar.setDelegate(moreMenuListener);
    }

    /**
     * No extra work is needed after loading, because loadQuestions already sets the data source's
     * current index.
     */
    @Override
    protected final void onDataLoaded() {
    }

    @Override
    public final String getFrogPage() {
        return "NotebookView";
    }

    /**
     * NOTE maps to "note"; QUESTION and MATERIAL both map to "question". The result is the type
     * field of the frog events.
     */
    private static String getItemTypeName(MarkedQuestionBaseItem item) {
        return item.getType() == MarkedQuestionBaseItem.ItemType.NOTE ? "note"
                : "question";
    }

    /**
     * Compares what this page shows against changes recorded since the last visit. Notes deleted
     * elsewhere and ordinary questions whose collection was cancelled are removed, while wrong
     * questions only get their collect flag updated in place.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 检查已收藏的题目是否有变化，筛选出其中已删除的。
        final int[] userDeletedNoteIds = MarkedQuestionLogic
                .getDeletedNoteQuestionIds(getCurrentSubjectId());
        final int[] collectedChangedIds = MarkedQuestionLogic
                .getCollectChangedQuestionIds(getCurrentSubjectId());
        // Uses |= so a dirty flag already set by an earlier delete or resume is kept.
        dirty |= !ArrayUtils.isEmpty(userDeletedNoteIds)
                || !ArrayUtils.isEmpty(collectedChangedIds);
        // Before the first load there is nothing to compare, but the recorded ids are still
        // cleared at the end.
        if (questionData != null) {
            List<Integer> removedItems = new LinkedList<Integer>();
            // 将笔记已删除的item加入移除列表。
            if (!ArrayUtils.isEmpty(userDeletedNoteIds)) {
                for (int noteId : userDeletedNoteIds) {
                    // One id can resolve to several positions, and every one of them is checked.
                    int[] indexes = questionData
                            .getIndexesOf(noteId);
                    if (ArrayUtils.isEmpty(indexes)) {
                        continue;
                    }
                    for (int i : indexes) {
                        MarkedQuestionBaseItem questionItem = getQuestion(i);
                        // Only note items whose note no longer exists are removed; a question item
                        // sharing the same id is left alone.
                        if (questionItem.getType() == MarkedQuestionBaseItem.ItemType.NOTE && !MarkedQuestionLogic.hasNote(
                                questionItem.getId())) {
                            removedItems.add(i);
                        }
                    }
                }
            }

            // 将取消收藏的原始题目加入移除列表，如果是错题取消收藏，该题目不从收藏题列表中移除。
            List<Integer> changedItems = new LinkedList<Integer>();
            if (!ArrayUtils.isEmpty(collectedChangedIds)) {
                for (int questionId : collectedChangedIds) {
                    int[] indexes = questionData
                            .getIndexesOf(questionId);
                    if (ArrayUtils.isEmpty(indexes)) {
                        continue;
                    }
                    for (int i : indexes) {
                        MarkedQuestionBaseItem questionItem = getQuestion(i);
                        if (questionItem.getType() == MarkedQuestionBaseItem.ItemType.QUESTION) {
                            QuestionItem old = (QuestionItem) questionItem;
                            boolean isCollected = MarkedQuestionLogic
                                    .isQuestionCollected(CollectCache.getInstance(),
                                            getCurrentSubjectId(), questionId);
                            // Acts only when the cached collect state differs from the state the
                            // item holds.
                            if (isCollected != old.isCollected()) {
                                if (old.isWrong()) {
                                    // 错题取消收藏不从收藏列表中移除。
                                    old.setCollected(isCollected);
                                    changedItems.add(i);
                                } else {
                                    removedItems.add(i);
                                }
                            }
                        } else if (questionItem.getType() == MarkedQuestionBaseItem.ItemType.MATERIAL) {
                            MaterialItem materialItem = (MaterialItem) questionItem;
                            QuestionFlag[] questionFlags = materialItem
                                    .getQuestionFlags();
                            if (ArrayUtils
                                    .isEmpty(questionFlags)) {
                                continue;
                            }
                            for (QuestionFlag questionFlag : materialItem
                                    .getQuestionFlags()) {
                                // Only the flag matching this question id is examined, and the
                                // loop stops at the first match.
                                if (questionFlag.getQuestionId() == questionId) {
                                    boolean isCollected = MarkedQuestionLogic
                                            .isMaterialQuestionCollected(CollectCache.getInstance(),
                                                    getCurrentSubjectId(), materialItem.getId(),
                                                    questionId);
                                    if (isCollected != questionFlag
                                            .isCollected()) {
                                        if (questionFlag.isWrong()) {
                                            // 错题取消收藏不从收藏列表中移除。
                                            questionFlag
                                                    .setCollected(isCollected);
                                            changedItems.add(i);
                                        } else {
                                            removedItems.add(i);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // 更新收藏的原始题目显示的收藏状态。
            if (!CollectionUtils.isEmpty(changedItems)) {
                // The item objects were already updated in place, so the broadcast only tells
                // listeners to redraw them.
                controller.sendBroadcastWithExtras("update.marked.item", null);
            }
            // 删除需要删除的题目。
            if (!CollectionUtils.isEmpty(removedItems)) {
                // Passing true removes the items locally with no server call and no toast, since
                // the change already happened elsewhere.
                deleteItems(CollectionUtils.toIntArray(removedItems),
                        true);
            }
        }
        // Cleared after processing so the same changes are not applied again on the next resume.
        MarkedQuestionLogic.clearChangedQuestionIds(getCurrentSubjectId());
    }

    @Override
    public void onBackPressed() {
        // Progress is saved only when data is loaded and the pager has at least one page.
        if (questionData != null && pagerAdapter != null
                && pagerAdapter.getCount() > 0) {
            final int currentIndex = getCurrentIndex();
            MarkedQuestionBaseItem item = getQuestion(currentIndex);
            if (item != null) {
                if (dirty) {
                    // 进行过操作，更新位置
                    MarkedQuestionLogic
                            .saveChangedProgress(getCurrentSubjectId(), item);
                } else if (currentIndex != getProgressIndex()) {
                    // 当前位置和进入时不同，更新位置
                    MarkedQuestionLogic
                            .saveProgress(getCurrentSubjectId(), item);
                }

            }
        }
        super.onBackPressed();
    }

    @Override
    protected final List<MarkedQuestionBaseItem> loadQuestions()
            throws RequestAbortedException {
        // The intent's "index" must be a valid position in the loaded list: it picks the item
        // whose type is logged on entry and bounds the questionsBeforeIndex count.
        int index = getIntent().getIntExtra("index", 0);

        // syncCall blocks until the items are loaded, which is why loadQuestions may throw
        // RequestAbortedException.
        List<MarkedQuestionBaseItem> questions = (List<MarkedQuestionBaseItem>) new MarkedQuestionLoader(
                getCurrentSubjectId()).syncCall(this);
        // 发起我的收藏打开frog
        String type = getItemTypeName(questions.get(index));
        FrogTracker.getInstance().log(new SubjectWithTypeFrogData(getCurrentSubjectId(), type, "/event", "NotebookView", "enter"));

        Set<Integer> knowledgePointSet = new HashSet<Integer>();
        // With keypointId 0 the set stays empty and null is passed below, so no keypoint filter
        // applies.
        if (keypointId != 0) {
            int[] knowledgeIds = KeypointCacheUtil.findKeypoint(courseId, keypointId)
                    .getQuestionIds();
            for (int id : knowledgeIds) {
                knowledgePointSet.add(id);
            }
        }
        //根据filterType和知识点过滤题目列表。
        MarkedQuestionLogic
                .filterItems(questions, filterType, null, keypointId == 0 ? null : knowledgePointSet);
        // Builds the flat id list in item order, which must match the page ranges built in
        // getFragmentPanels.
        List<Integer> questionIds = new LinkedList<Integer>();
        for (int i = 0; i < questions.size(); i++) {
            MarkedQuestionBaseItem markedQuestionBaseItem = questions.get(i);
            if (markedQuestionBaseItem.getType() == MarkedQuestionBaseItem.ItemType.QUESTION) {
                questionIds.add(markedQuestionBaseItem.getId());
                if (i < index) {
                    questionsBeforeIndex++;
                }
            } else if (markedQuestionBaseItem.getType() == MarkedQuestionBaseItem.ItemType.MATERIAL) {
                MaterialItem materialItem = (MaterialItem) markedQuestionBaseItem;
                QuestionFlag[] questionFlags = materialItem.getQuestionFlags();
                // A material without flags adds no ids and is not counted, matching
                // getFragmentPanels, which gives it no page.
                if (ArrayUtils.isEmpty(questionFlags)) {
                    continue;
                }
                for (QuestionFlag flag : questionFlags) {
                    questionIds.add(flag.getQuestionId());
                }
                if (i < index) {
                    questionsBeforeIndex += materialItem.getQuestionFlags().length;
                }
            } else if (markedQuestionBaseItem.getType() == MarkedQuestionBaseItem.ItemType.NOTE) {
                NoteItem noteItem = (NoteItem) markedQuestionBaseItem;
                // A note contributes the id of the question it belongs to, not its own item id.
                questionIds.add(noteItem.getNoteQuestionId());
                if (i < index) {
                    questionsBeforeIndex++;
                }
            }
        }
        // Pairs the flat ids with question infos from QuestionCache to produce the infos the data
        // source serves.
        QuestionInfo[] validQuestionInfos = MarkedQuestionLogic
                .buildQuestionInfos(questions, questionIds,
                        QuestionCache.fetchQuestionInfos(questionIds));
        // A source that already exists is kept; a new one is built only when questionData is null.
        if (questionData == null) {
            questionData = new MarkedQuestionDataSource(this, questions,
                    validQuestionInfos);
        }
        // Stored progress, or the intent-based count, is used only if it is a valid index into
        // questionIds; otherwise the page starts at 0.
        int progressIndex = getProgressIndex();
        if (!CollectionUtils.isValidIndex(questionIds, progressIndex)) {
            progressIndex = 0;
        }
        ((MarkedQuestionDataSource) questionData).setCurrentIndex(progressIndex);
        return questions;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisted so a recreated page still saves progress the same way on back.
        outState.putBoolean(dirtyKey, dirty);
    }

    @Override
    protected final void restoreIndex(Bundle savedInstanceState) {
        super.restoreIndex(savedInstanceState);
        dirty = savedInstanceState.getBoolean(dirtyKey, false);
    }

    @Override
    protected final void bindFragment(Fragment fragment) {
        // Fragments recreated by the fragment manager do not pass through createFragment, so their
        // callback is set here. It uses the solution controller of the parent fragment, which must be a
        // FragmentOwner.
        if (fragment instanceof MarkedSolutionFragment) {
            ((MarkedSolutionFragment) fragment).callback =
                    createFragmentCallback(((FragmentOwner) fragment
                            .getParentFragment()).controller);
        } else if (fragment instanceof NoteSolutionFragment) {
            ((NoteSolutionFragment) fragment).callback =
                    createFragmentCallback(((FragmentOwner) fragment
                            .getParentFragment()).controller);
        }
    }

    @Override
    protected final List<PageRange> getFragmentPanels() {
        // Maps items to page ranges over the flat positions: a question or a note takes one
        // position and a material takes one per flag. For [QUESTION, MATERIAL with 3 flags, NOTE]
        // the ranges are [0,0], [1,3] and [4,4].
        List<MarkedQuestionBaseItem> questions = getQuestions();
        List<PageRange> panels = new ArrayList<PageRange>(questions
                .size());
        int start = 0;
        for (MarkedQuestionBaseItem question : questions) {
            if (question.getType() == MarkedQuestionBaseItem.ItemType.QUESTION) {
                PageRange panel = new PageRange();
                panel.start = start;
                panel.end = start;
                panels.add(panel);
                start++;
            } else if (question.getType() == MarkedQuestionBaseItem.ItemType.MATERIAL) {
                MaterialItem materialItem = (MaterialItem) question;
                if (!ArrayUtils.isEmpty(materialItem
                        .getQuestionFlags())) {
                    PageRange panel = new PageRange();
                    panel.start = start;
                    panel.end = start
                            + ((MaterialItem) question).getQuestionFlags().length
                            - 1;
                    panels.add(panel);
                    start += ((MaterialItem) question).getQuestionFlags().length;
                }
            } else if (question.getType() == MarkedQuestionBaseItem.ItemType.NOTE) {
                PageRange panel = new PageRange();
                panel.start = start;
                panel.end = start;
                panels.add(panel);
                start++;
            }
        }
        return panels;
    }

    @Override
    protected final Fragment createFragment(int position, boolean isAnalysis,
                                      SolutionController fragmentInteractor, long startTime) {
        Fragment fragment;
        // position is a flat index. Notes get a NoteSolutionFragment; questions and material
        // sub-questions get a MarkedSolutionFragment that receives isAnalysis.
        MarkedQuestionBaseItem item = getQuestion(position);
        if (item.getType() == MarkedQuestionBaseItem.ItemType.NOTE) {
            fragment = NoteSolutionFragment
                    .newInstance(position);
            ((NoteSolutionFragment) fragment).callback =
                    createFragmentCallback(fragmentInteractor);
        } else {
            fragment = MarkedSolutionFragment
                    .newInstance(position, isAnalysis);
            ((MarkedSolutionFragment) fragment).callback =
                    createFragmentCallback(fragmentInteractor);
        }
        return fragment;
    }

    @Override
    protected final void onFragmentCreated(FragmentOwner fragment) {
        // Created on first use, so the list stays null until a page is built.
        if (fragments == null) {
            fragments = new LinkedList<FragmentOwner>();
        }
        fragments.add(fragment);
    }

    /**
     * Items are looked up through this activity's getQuestion at call time, so fragments see the
     * current data after removals.
     */
    private MarkedItemCallback createFragmentCallback(SolutionController fragmentInteractor) {
        return new BaseMarkedItemCallback(fragmentInteractor) {
            @Override
            public MarkedQuestionBaseItem getItem(int index) {
                return MarkedQuestionBrowseActivity.this.getQuestion(index);
            }
        };
    }

    private void deleteItems(final int[] indexes,
                             boolean invokedFromServer) {
        // Logged on both paths, including the server-driven removals that onResume triggers.
        FrogTracker.getInstance().logSubjectClick(getCurrentSubjectId(), "NotebookView", "delete");

        if (invokedFromServer) {
            // If any index no longer resolves to an item, the whole batch is skipped.
            for (int index : indexes) {
                if (getQuestion(index) == null) {
                    // 对应的题目已不存在，忽略
                    return;
                }
            }
            removeItems(indexes, false);
        } else {
            // The user path handles exactly one position at a time.
            if (indexes.length != 1) {
                return;
            }

            final int index = indexes[0];
            MarkedQuestionBaseItem question = getQuestion(index);
            // Both the item and its loaded solution are required before a request is sent.
            if (question == null || getSolution(index) == null) {
                return;
            }

            if (question.getType() == MarkedQuestionBaseItem.ItemType.NOTE) {
                new DeleteNoteApi(
                        UserLogic.getInstance().getUserId(), getCurrentSubjectId(),
                        (NoteItem) question) {
                    @Override
                    protected void onSuccess(Void result) {
                        super.onSuccess(result);
                        // After the server deletes the note, the cache records an empty note for
                        // its question id, and the item is removed with a notice.
                        CollectCache.getInstance()
                                .saveEmptyNote(getNoteRequest
                                        .getQuestionId());
                        removeItems(indexes, true);
                    }

                    @Override
                    protected void onFailed(ApiException e) {
                        super.onFailed(e);
                        ApiErrorHandler.handle(
                                MarkedQuestionBrowseActivity.this, "", e);
                        ToastUtils.show("移除失败");
                    }

                }.call((TaskCallback) null);
            } else if (question.getType() == MarkedQuestionBaseItem.ItemType.QUESTION) {
                new CancelCollectApi(
                        UserLogic.getInstance().getUserId(), getCurrentSubjectId(),
                        question.getId()) {


                    @Override
                    protected void onSuccess(Void result) {
                        super.onSuccess(result);
                        // On success the cache marks the question as not collected before the page
                        // is removed.
                        CollectCache.getInstance().saveCollect(itemId,
                                false);
                        removeItems(indexes, true);
                    }

                    @Override
                    protected void onFailed(ApiException e) {
                        super.onFailed(e);
                        ApiErrorHandler.handle(MarkedQuestionBrowseActivity.this, "", e);
                        ToastUtils.show("移除失败");

                    }

                }.call((TaskCallback) null);
            } else if (question.getType() == MarkedQuestionBaseItem.ItemType.MATERIAL) {
                // For a material, the request names both the material id and the id of the
                // sub-question shown at this position, so only that sub-question is uncollected.
                int questionId = getQuestionId(index);
                new CancelCollectApi(
                        UserLogic.getInstance().getUserId(), getCurrentSubjectId(),
                        question.getId(), questionId) {

                    @Override
                    protected void onSuccess(Void result) {
                        super.onSuccess(result);
                        CollectCache.getInstance().saveCollect(itemId,
                                false);
                        removeItems(indexes, true);
                    }

                    @Override
                    protected void onFailed(ApiException e) {
                        super.onFailed(e);
                        ApiErrorHandler.handle(MarkedQuestionBrowseActivity.this, "", e);
                        ToastUtils.show("移除失败");

                    }

                }.call((TaskCallback) null);
            }
        }

        // Reached on every path that does not return early, right after the request is issued or
        // the local removal is done.
        pauseMedia();

    }

    private void removeItems(int[] indexes, boolean showNotice) {
        // If removal would leave nothing (for example size 1 with one index), the subject is
        // marked empty and the page closes instead of updating the pager.
        if (questionData.getSize() <= indexes.length) {
            MarkedQuestionLogic.onAllItemsRemoved(getCurrentSubjectId());
            // 删除之后没有题目了，直接关闭页面
            if (showNotice) {
                ToastUtils.show("没有题目了");
            }
            finish();
            return;
        }

        if (showNotice) {
            ToastUtils.show(R.string.tip_question_removed);
        }

        // Sorts the caller's array in place so that indexes[0] is the smallest position, and so
        // the reverse loop below removes the highest positions first, keeping lower ones valid.
        Arrays.sort(indexes);
        int first = indexes[0];

        // 删除question的fragment
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Iterator<FragmentOwner> it = fragments
                    .iterator(); it.hasNext(); ) {
                FragmentOwner fragment = it.next();
                if (fragment == null) {
                    it.remove();
                } else if (first <= fragment.position) {
                    getSupportFragmentManager().beginTransaction().remove(
                            fragment).commit();
                    it.remove();
                }
            }
        }

        // 本地删除数据
        final int currentIndex = getCurrentIndex();
        int newIndex = currentIndex;
        // Each removed position below the current one moves the current page back by one. With
        // current 5 and removals [2, 5, 7], only 2 counts, so newIndex is 4, which now holds the
        // item formerly at 6.
        for (int i = indexes.length - 1; i >= 0; i--) {
            if (indexes[i] < currentIndex) {
                newIndex--;
            }
            questionData.removeAt(indexes[i]);
        }
        // Clamped when the removed items were at the end of the list.
        if (newIndex > questionData.getSize() - 1) {
            newIndex = questionData.getSize() - 1;
        }

        // 更新fragments的位置
        pagerAdapter.refreshPageRanges();
        pagerAdapter.notifyDataSetChanged();

        selectQuestion(newIndex);
    }

    @Override
    protected final void updateUi() {
    }

    @Override
    protected final boolean isQuestionCompleted(int startIndex, int endIndex,
                                          int questionId) {
        // True when questionId appears among the flat positions startIndex through endIndex, both
        // inclusive.
        List<Integer> questionIds = getQuestionIds();
        if (!CollectionUtils.isEmpty(questionIds)) {
            for (; startIndex <= endIndex; startIndex++) {
                if (questionIds
                        .get(startIndex) == questionId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected final UserAnswer getUserAnswer(int position) {
        // Returns null when the user is not logged in or no answer is stored for the question at
        // this position.
        UserAnswer userAnswer = null;
        try {
            userAnswer = TableRegistry
                    .getUserAnswerTable()
                    .getUserAnswer(
                            UserLogic.getInstance().getUserId2(),
                            getQuestionId(position));
        } catch (NotLoginException ignore) {
        }
        return userAnswer;
    }

    @Override
    protected final boolean isDefaultChecked() {
        return false;
    }

    @Override
    protected final boolean isSolved(int index) {
        MarkedQuestionBaseItem question = getQuestion(index);
        // Materials count as unsolved; questions and notes count as solved.
        return question.getType() != MarkedQuestionBaseItem.ItemType.MATERIAL;
    }

    @Override
    protected final int getQuestionIndex(int index) {
        // Returns -1 when no data has been loaded yet.
        return questionData == null ? -1 : ((MarkedQuestionDataSource) questionData).getQuestionIndex(index);
    }

    @Override
    protected final void setChecked(int index, boolean checked) {
        // Logs the analysis event only when the item is being checked, not when unchecked.
        super.setChecked(index, checked);
        if (checked) {
            // 查看解析
            String type = getItemTypeName(getQuestion(index));
            FrogTracker.getInstance().log(new SubjectWithTypeFrogData(getCurrentSubjectId(), type, "/click", "NotebookView", "analysis"));
        }
    }

    @Override
    protected final int getProgressIndex() {
        int index = super.getProgressIndex();
        // Any stored value of 0 or less, including a real saved 0, is replaced by
        // questionsBeforeIndex, the position of the item the intent asked for.
        return index <= 0 ? questionsBeforeIndex : index;
    }

    @Override
    protected final void refreshCollect() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_marked_question_browse;
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.bg_window;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds a receiver for the delete action on top of the base class's receivers; handleIntent
        // reacts to it.
        return super.getHelper().addReceiver(
                "marked_question.delete_item", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Deletes the current item through the user path. dirty is set as soon as the request is
        // issued, not only when it succeeds.
        if (intent.getAction().equals("marked_question.delete_item")) {
            final int index = getCurrentIndex();
            String type = getItemTypeName(getQuestion(index));
            FrogTracker.getInstance().log(new SubjectWithTypeFrogData(getCurrentSubjectId(), type, "/click", "NotebookView", "delete"));
            deleteItems(new int[]{index}, false);
            dirty = true;
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    protected final void onPageSelected(int index) {
        super.onPageSelected(index);
        // After the base handling, every call opens the more dialog with the given index and this
        // page's name.
        Bundle bundle = MarkedQuestionMoreDialog.buildArguments(index, "NotebookView");
        controller.showDialog(MarkedQuestionMoreDialog.class, bundle);
    }
}
