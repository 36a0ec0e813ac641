/*
 * Shows one shared reading material for a run of error-correction sub-questions, from arrayIndex
 * through endIndex, and turns the correction areas the user marks in it into one answer per
 * sub-question. bindQuestion binds the material and calls updateCorrectionAreas, which rebuilds
 * the areas from the host's saved answers. The correction selector pair, looked up in ContentCache
 * by materialId, carries a callback that checks each new selection against a total limit and a
 * per-line limit. When the selector closes or the soft keyboard hides, saveAnswers runs.
 * saveAnswers writes changed answers back through questionPageHost and keeps the last saved ones
 * in the answers field.
 */
package com.vallenix.android.uni.fragment.question;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.ubb.UbbCorrectionSelectorPair;
import com.vallenix.android.uni.data.question.ErrorCorrectionAnswer;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.UniUbbView;
import com.vallenix.android.uni.ui.question.MaterialPanel;
import com.vallenix.android.uni.ui.question.UniUbbScrollView;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerFormatUtils;
import unnamed.BaseQuestionFragment;
import unnamed.ContextPresenter;
import unnamed.CorrectionAreaManager;
import unnamed.CorrectionCallback;
import unnamed.CorrectionHintDialog;
import unnamed.ContentCache;
import unnamed.ApiLoader;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.GroupedSolutionPrefetcher;
import unnamed.InputTagUtils;
import unnamed.IntentWrapper;
import unnamed.KeyboardHelper;
import unnamed.LoadingDialog;
import unnamed.BaseLoadingDialog;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.QuestionPageHost;
import unnamed.QuestionTypes;
import unnamed.DeviceConfig;
import unnamed.SolutionScrollListener;
import unnamed.TextSizeConfig;
import unnamed.ViewId;

/**
 * 错字校对题的材料页
 */
public final class UniQuestionMaterialErrorCorrectionFragment extends BaseQuestionFragment<Question> {

    /**
     * The per-line cap is used both as the limit checked in onAreaSelected and as the count passed
     * to the hint dialog.
     */
    private static final int MAX_EACH_LINE_CORRECTION_NUM = 4;

    @ViewId(R.id.scroll_material) protected UniUbbScrollView scrollView;
    @ViewId(R.id.container_pager) ViewGroup container;
    @ViewId(R.id.material_panel) MaterialPanel materialPanel;
    /**
     * Holds the hash of the trimmed material content, set in bindQuestion; it is left unchanged
     * when a question has no material.
     */
    protected int contentHash = 0;
    /**
     * Inclusive last index covered by this page, so the page holds endIndex - arrayIndex + 1
     * sub-questions; for example arrayIndex 3 and endIndex 6 give 4. It is -1 if the argument is
     * absent.
     */
    protected int endIndex;

    /**
     * Created lazily by updateCorrectionAreas from the material view; its areas list is indexed by
     * position relative to arrayIndex.
     */
    private CorrectionAreaManager correctionAreaManager;
    /**
     * Answers last sent to the host, one slot per sub-question, used to skip saving an unchanged
     * answer; a null slot means this page has saved nothing there yet.
     */
    private List<ErrorCorrectionAnswer> answers;
    /**
     * Key for this material's selector pair in ContentCache; it stays 0 until initFragment has a
     * solution.
     */
    private int materialId;
    private boolean initialized = false;  // guard initFragment()
    /**
     * Last keyboard state seen by the layout listener; only a change in that state triggers a save
     * or a scroll.
     */
    boolean keyboardVisible = false;

    /**
     * Set only in newInstance; it is not stored in the arguments bundle.
     */
    public QuestionPageHost questionPageHost;
    GroupedSolutionPrefetcher prefetcher;
    /**
     * The material's question ids; their count is the limit on total corrections and decides
     * whether the loader is started.
     */
    int[] questionIds;

    @Override
    protected final Question getQuestion() {
        return getQuestionWithSolution();
    }

    /**
     * Stores the page range and exercise id under the keys "array_index", "end_index" and
     * "exercise_id".
     */
    public static UniQuestionMaterialErrorCorrectionFragment newInstance(int arrayIndex, int endIndex, long exerciseId,
                                                                         QuestionPageHost host) {
        UniQuestionMaterialErrorCorrectionFragment f = new UniQuestionMaterialErrorCorrectionFragment();
        Bundle args = new Bundle();
        args.putInt("array_index", arrayIndex);
        args.putInt("end_index", endIndex);
        args.putLong("exercise_id", exerciseId);
        f.setArguments(args);
        f.questionPageHost = host;
        return f;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // endIndex is read before super.onActivityCreated, so any binding reached from the base
        // class already sees this page's range rather than the field default 0.
        endIndex = getArguments().getInt("end_index", -1);
        super.onActivityCreated(savedInstanceState);
        initFragment();
    }

    @Override
    public final void onDestroyView() {
        // Dropping the manager and resetting initialized makes the next view rebuild its areas and
        // run initFragment again; clearing answers restarts the duplicate-save check.
        super.onDestroyView();
        correctionAreaManager = null;
        ubbViews = null;
        releaseAccessoryHelper();
        initialized = false;
        if (answers != null) {
            answers.clear();
            answers = null;
        }
    }

    @Override
    protected ViewGroup getPagerContainer() {
        return container;
    }

    /**
     * Runs once per view. It returns without setting initialized when the host has no solution
     * yet, so the later call from bindQuestion retries it.
     */
    private void initFragment() {
        if (initialized) {
            return;
        }

        QuestionWithSolution questionWithSolution = questionPageHost.getSolution(arrayIndex);
        if (questionWithSolution == null) {
            return;
        }

        new StringBuilder("init(), arrayIndex: ").append(arrayIndex).append(" question: ").append(questionWithSolution);
        Logger.log(this);

        questionIds = questionWithSolution.getMaterial().getQuestionIds();
        // The loader starts only when the material has more question ids than this page covers.
        // For example, 5 ids and a page covering indices 2..4 (3 sub-questions) starts loader 12
        // with the page's arguments.
        if (questionIds != null && questionIds.length > endIndex - arrayIndex + 1) {
            Bundle args = getArguments();
            getLoaderManager().initLoader(12, args, new ApiLoader<QuestionWithSolution>() {
                @Override
                public QuestionWithSolution loadData() throws RequestAbortedException {
                    // The prefetcher is built on the first load with the host's status for
                    // arrayIndex; getItemBlocking(0) waits for the first item.
                    if (prefetcher == null) {
                        int status = questionPageHost.getStatus(arrayIndex);
                        prefetcher = new GroupedSolutionPrefetcher((FbActivity)getActivity(), questionIds, status);
                    }
                    return (QuestionWithSolution) prefetcher.getItemBlocking(0);

                }

                @Override
                public QuestionWithSolution getCachedData() {
                    // Before the first load no prefetcher exists, so there is no cached item.
                    return (prefetcher == null) ? null : (QuestionWithSolution) prefetcher.getCachedItem(0);
                }

                @Override
                public ContextPresenter getHost() {
                    return controller;
                }

                @Override
                public Class<? extends BaseLoadingDialog> getFragmentClass() {
                    return LoadingDialog.class;
                }

                @Override
                public void onResult(QuestionWithSolution questionWithSolution) {

                }

                // The loaded item itself is ignored in onResult; success only rebuilds the areas
                // from the host's saved answers.
                @Override
                public void onLoadSucceeded() {
                    updateCorrectionAreas();
                }
            });
        }

        scrollView.setScrollChangedListener(new SolutionScrollListener() {
            @Override
            public void onScrollChanged() {
                // Any scroll of the material turns off InputTagUtils caching.
                InputTagUtils.setCachingEnabled(false);
            }
        });

        // materialId must be set before getCorrectionSelector is called below, because it is the
        // cache key for the pair.
        materialId = questionWithSolution.getMaterial().getId();
        initialized = true;

        // The callback is installed only when the pair has none, so a pair taken from the cache
        // keeps its callback.
        if (getCorrectionSelector().callback == null) {
            getCorrectionSelector().callback = new CorrectionCallback() {
                @Override
                public void onModeChanged(boolean isClosed) {
                    // Answers are saved before the highlight broadcast, which makes handleIntent
                    // redraw the material view.
                    if (isClosed) {
                        saveAnswers();
                    }
                    // 刷新材料中的选区
                    IntentWrapper intent = new IntentWrapper("highlight.ubbview");
                    controller.sendLocalBroadcast(intent);
                }

                @Override
                public boolean onAreaSelected(List<CorrectionArea> areas, CorrectionArea currentArea) {
                    CorrectionState state;
                    // A null current area is rejected without showing a dialog.
                    if (currentArea == null) {
                        state = CorrectionState.NOT_VALID;
                    } else {
                        // 限制总纠错次数
                        final int materialQuestionCount = questionIds.length;
                        int totalCorrectionCount = 0;
                        if (areas != null) {
                            for (CorrectionArea area : areas) {
                                if (area != null && area.getOperation() != CorrectionArea.CorrectOperation.CANCEL.getValue()) {
                                    totalCorrectionCount++;
                                }
                            }
                        }
                        if (totalCorrectionCount >= materialQuestionCount) {
                            state = CorrectionState.EXCEED_TOTAL;
                        } else {
                            // 限制每行的纠错次数
                            int currentLine = currentArea.getUpUbbPosition().paragraphIndex;
                            int pos = currentArea.getUpUbbPosition().lineIndex;
                            int lineCount = 0;
                            if (areas != null) {
                                for (CorrectionArea area : areas) {
                                    if (area != null && area.getOperation() != CorrectionArea.CorrectOperation.CANCEL.getValue()
                                            && area.getUpUbbPosition() != null && area.getDownUbbPosition() != null) {
                                        int line = area.getUpUbbPosition().paragraphIndex;
                                        int areaPos = area.getUpUbbPosition().lineIndex;
                                        if (line == currentLine && areaPos == pos) {
                                            lineCount++;
                                        }
                                    }
                                }
                            }
                            if (lineCount >= MAX_EACH_LINE_CORRECTION_NUM) {
                                state = CorrectionState.EXCEED_LINE;
                            } else {
                                state = CorrectionState.VALID;
                            }
                        }
                    }

                    // The dialog receives the state's ordinal as "type", so reordering
                    // CorrectionState changes what it is sent. "count" is the limit that was hit.
                    if (state == CorrectionState.EXCEED_TOTAL || state == CorrectionState.EXCEED_LINE) {
                        Bundle args = new Bundle();
                        args.putInt("type", state.ordinal());
                        args.putInt("count", (state == CorrectionState.EXCEED_TOTAL) ?
                                questionIds.length : MAX_EACH_LINE_CORRECTION_NUM);
                        controller.showDialog(CorrectionHintDialog.class, args);
                    }

                    // Only a VALID state accepts the selection.
                    return state == CorrectionState.VALID;
                }
            };
        }
        // A clear of ContentCache (a page turn, a tip, the answer card...) drops the pair; the material
        // view gives the pair made anew the callback this page's pair had.
        materialPanel.getMaterialView().correctionCallback = getCorrectionSelector().callback;
    }

    @Override
    protected final boolean canRender() {
        // Rendering is allowed only while the host's pager is idle (scroll state 0).
        if (questionPageHost.getPagerScrollState() != 0) {
            return false;
        }
        return true;
    }

    @Override
    protected final void bindQuestion(Question question, long exerciseId) {

        // Without material the panel is hidden and no correction areas are built.
        if (question.getMaterial() == null) {
            DensityUtils.hide(materialPanel);
        } else {
            DensityUtils.show(materialPanel);
            contentHash = question.getMaterial().getContent().trim().hashCode();
            scrollView.forMaterial = true;
            materialPanel.setScrollView(scrollView);
            materialPanel.getMaterialView().setStyle(1);
            materialPanel.getMaterialView().setForbidLongPress(true);

            materialPanel.bindMaterial(exerciseId, question);
            // The material view is registered before updateCorrectionAreas, which builds its
            // manager on that view.
            addUbbView(materialPanel.getMaterialView());
            updateCorrectionAreas();
        }

        // Images are re-rendered for every registered ubb view on each bind.
        accessoryHelper = getAccessoryHelper();
        accessoryHelper.renderImages(ubbViews);

        // This retries initFragment after binding; the call does nothing once initialized is true.
        this.initFragment();
    }

    //////////////////////////////////// pager method start //////////////////////////
    @Override
    protected int getCurrentIndex() {
        // The pager methods delegate position and count to the host, which owns paging for all
        // pages.
        return questionPageHost.getCurrentIndex();
    }

    @Override
    protected int getTotalCount() {
        return questionPageHost.getCount();
    }

    @Override
    protected void setCurrentIndex(int index) {
        questionPageHost.setCurrentIndex(index);
    }

    private QuestionWithSolution getQuestionWithSolution() {
        // Fetched from the host on each call rather than cached, so it can be null until the host
        // has the solution.
        return questionPageHost.getSolution(arrayIndex);
    }

    //////////////////////////////////// pager method end //////////////////////////

    @Override
    public void onPageLeave() {
        // Only arrayIndex is reported as viewed, not the other sub-questions on this page.
        questionPageHost.onQuestionViewed(arrayIndex);
    }

    /**
     * Builds a local list with one slot per sub-question, separate from the answers field. A slot
     * holds the user's answer only if it exists, has type 206 and is done, and is null otherwise.
     * The manager fills areas from these slots in order, and the view is then redrawn.
     */
    final void updateCorrectionAreas() {
        Logger.log(this);
        if (correctionAreaManager == null) {
            correctionAreaManager = new CorrectionAreaManager(materialPanel.getMaterialView());
        }
        List<ErrorCorrectionAnswer> answers = new ArrayList<ErrorCorrectionAnswer>();
        for (int i = 0; i < endIndex - arrayIndex + 1; i++) {
            int index = arrayIndex + i;
            UserAnswer userAnswer = questionPageHost.getBlankData().getUserAnswer(index);
            ErrorCorrectionAnswer answer = null;
            if (QuestionTypes.hasAnswer(userAnswer)
                    && AnswerFormatUtils.isType206(userAnswer.getAnswer().getType())
                    && (answer = (ErrorCorrectionAnswer) userAnswer.getAnswer()) != null
                    && answer.isDone()) {
                answer = (ErrorCorrectionAnswer) userAnswer.getAnswer();
            } else {
                answer = null;
            }
            answers.add(answer);
        }
        correctionAreaManager.fillAreasFromAnswers(answers);
        materialPanel.getMaterialView().onRenderFinished();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_material_only;
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Adds the two actions that handleIntent handles itself to the base registry.
        return super.getHelper()
                .addReceiver("highlight.ubbview", this)
                .addReceiver("update.text.size", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (action.equals("highlight.ubbview")) {
            // A highlight request is ignored when the view is gone or the question has no
            // material.
            if (getView() == null || getQuestionWithSolution() == null || getQuestionWithSolution().getMaterial() == null) {
                return;
            }
            if (materialPanel != null) {
                materialPanel.getMaterialView().onRenderFinished();
            }
        } else if (action.equals("update.text.size")) {
            onFontSizeChanged(TextSizeConfig.getInstance().textSize);
        } else {
            super.handleIntent(intent);
        }
    }

    public final void saveAnswers() {
        // Hiding the keyboard first also fires the layout listener, which sees the keyboard close.
        KeyboardHelper.hideKeyboard(getActivity(), materialPanel);

        // On first use the cache is filled with nulls, one per sub-question, so the get and set
        // calls below stay in range.
        if (answers == null) {
            // init
            answers = new ArrayList<ErrorCorrectionAnswer>();
            for (int i = 0; i <= endIndex - arrayIndex; ++i) {
                answers.add(null);
            }
        }
        // While editing, this call only commits the edit and sends nothing to the host.
        if (getCorrectionSelector().state == UbbCorrectionSelectorPair.CorrectSelectState.EDIT) {
            // 保存错字校对答案的相关操作
            getCorrectionSelector().commitEdit();
        } else {
            // 保存所有的小题的答案
            if (correctionAreaManager != null) {
                for (int index = arrayIndex; index <= endIndex; ++index) {
                    int i = index - arrayIndex;
                    // get areas and extract answer
                    CorrectionAreaManager manager = correctionAreaManager;
                    ErrorCorrectionAnswer answer = null;
                    // Area i belongs to sub-question arrayIndex + i. A missing or null area
                    // produces no answer, so the host keeps whatever it had saved for that index.
                    if (!CollectionUtils.isEmpty(manager.areas) && i >= 0 && i < manager.areas.size()) {
                        CorrectionArea area = manager.areas.get(i);
                        if (area != null) {
                            ErrorCorrectionAnswer.InnerAnswer innerAnswer = new ErrorCorrectionAnswer.InnerAnswer();
                            innerAnswer.setAnswer(area.getIndex(), area.getSource(), area.getTarget(), area.getOperation());
                            answer = new ErrorCorrectionAnswer(innerAnswer);
                        }
                    }
                    // 答案跟上次保存的一样时，不重复保存。
                    if (answer != null && !answer.equals(answers.get(i)) && questionPageHost != null) {
                        answers.set(i, answer);
                        questionPageHost.saveAnswer(index, answer, false);
                    }
                }
            }
        }
    }

    @Override
    protected void addLayoutListener() {
        super.addLayoutListener();
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked example: root 2000, container 1100 and status bar 60 give a heightDiff of
                // 840, which KeyboardHelper judges as keyboard shown or hidden.
                int heightDiff = container.getRootView().getHeight() - (container.getHeight() + DeviceConfig.statusBarHeight);
                boolean isVisible = KeyboardHelper.isKeyboardVisible(heightDiff);
                if (keyboardVisible != isVisible) {
                    keyboardVisible = isVisible;
                    // 键盘收起
                    if (!keyboardVisible) {
                        // When the keyboard hides, pending corrections are saved.
                        if (getCorrectionSelector() != null) {
                            saveAnswers();
                        }
                    } else {
                        // 将选区滚动到可见区域中间
                        int scrollY = (int) ((getCorrectionSelector().activeSelector != null
                                ? getCorrectionSelector().activeSelector.getSelectionY() : 0.0F)
                                - (container.getRootView().getHeight() - DeviceConfig.statusBarHeight) / 2);
                        // Scrolls the selection to the visible middle. A selectionY of 1500 with
                        // root 2000 and status bar 60 gives 1500 - 970 = 530. Only positive
                        // offsets are applied, after 200 ms, and the view is then redrawn.
                        if (scrollY > 0) {
                            final int offset = scrollY;
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollBy(0, offset);
                                    materialPanel.getMaterialView().onRenderFinished();
                                }
                            }, 200L);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFontSizeChanged(int textSize) {
        // A text size change reapplies the panel mode and re-renders images, because sizes change.
        if (materialPanel != null) {
            materialPanel.applyMode(textSize);
        }
        if (accessoryHelper != null) {
            accessoryHelper.renderImages(ubbViews);
        }
    }

    final UbbCorrectionSelectorPair getCorrectionSelector() {
        // The pair is looked up in ContentCache on every call, keyed by context and materialId, so
        // after the cache is cleared a new pair can be returned.
        UniUbbView ubbView = materialPanel.getMaterialView();
        return ContentCache.getCorrectionSelectorPair(ubbView.getContext(), materialId);
    }

    /**
     * The ordinal is sent to the hint dialog, so the order of these constants matters.
     */
    public enum CorrectionState {
        VALID, NOT_VALID, EXCEED_LINE, EXCEED_TOTAL
    }
    /** Takes the input focus off whichever blank holds it, so the soft keyboard can close. */
    public final void clearBlankFocus() {
        // Without a view nothing is cleared.
        View root = getView();
        View focused = root == null ? null : root.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public void onEmpty() {
    }
}
