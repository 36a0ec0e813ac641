/*
 * Shows one page's share of a material question for the questions from arrayIndex to endIndex: the
 * material text with its inline blanks, plus an audio player when the material carries audio.
 * bindQuestion renders the material and fills the blanks through refreshBlanks. When the material
 * holds more questions than the page covers, loadQuestion starts a loader whose prefetcher
 * supplies the other questions' solutions and then calls refreshBlanks again. Typed blank text
 * goes back to the host through renderIfIdle2, which runs when the global-layout listener sees the
 * keyboard close.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.uni.data.question.AudioAccessory;
import com.vallenix.android.uni.data.question.BlankFillingAnswer;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.AudioView;
import com.vallenix.android.uni.ui.question.MaterialPanel;
import com.vallenix.android.uni.ui.question.UniUbbScrollView;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

public final class MaterialBlankFragment
        extends BaseQuestionFragment<Question> {
    @ViewId(R.id.scroll_material)
    protected UniUbbScrollView scrollView;
    @ViewId(R.id.container_pager)
    ViewGroup pagerContainer;
    @ViewId(R.id.material_panel)
    MaterialPanel materialPanel;
    /**
     * Hash of the trimmed material content, set in bindQuestion; it stays 0 for a question without
     * material.
     */
    protected int             contentHash = 0;
    /**
     * Last question index of the page, inclusive, read from the "end_index" argument; the page
     * covers endIndex - arrayIndex + 1 questions.
     */
    protected int             endIndex;
    public    QuestionPageHost host;
    /**
     * Question ids of the material, or null without material; refreshBlanks reads one id per blank
     * when the blank count differs from the page's range.
     */
    int[] questionIds;
    BlankFillingAnswers       blankHelper;
    GroupedSolutionPrefetcher solutionHelper;
    /**
     * Last keyboard state seen by the layout listener; only a change of this value triggers work.
     */
    boolean keyboardShown    = false;
    /**
     * Maps a question's position within the page to the position of its blank in the material,
     * e.g. {1, 3}; null while blanks line up one-to-one with the page's questions.
     */
    private int[]       blankIndexMap;
    private boolean     initialized = false;
    private AudioView   audioView;
    /**
     * Kept so onDestroyView can take the listener off the view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * host and the media panel are set as plain fields on the new instance, while the indices and
     * exercise id go into the arguments bundle.
     */
    public static MaterialBlankFragment newInstance(final int arrayIndex,
                                                    final int endIndex,
                                                    final long exerciseId,
                                                    final QuestionPageHost host,
                                                    final AbstractStore panel) {
        MaterialBlankFragment fragment = new MaterialBlankFragment();
        Bundle args = new Bundle();
        args.putInt("array_index", arrayIndex);
        args.putInt("end_index", endIndex);
        args.putLong("exercise_id", exerciseId);
        fragment.setArguments(args);
        fragment.host = host;
        fragment.setMediaPanelDelegate(panel);
        return fragment;
    }

    @Override
    protected final Question getQuestion() {
        return getQuestionWithSolution();
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        // Read before the base class runs so endIndex is already set for anything that follows,
        // including loadQuestion below; a missing argument gives -1.
        endIndex = getArguments().getInt("end_index", -1);
        super.onActivityCreated(savedInstanceState);
        loadQuestion();
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed before the view goes away so it stops firing for the dropped
        // view tree; the field is nulled so this check holds on the next destroy.
        if (layoutListener != null && pagerContainer != null) {
            pagerContainer.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
        // The blank helper and ubb views belong to the old view; resetting initialized lets
        // loadQuestion set up again for the next view.
        blankHelper = null;
        ubbViews = null;
        releaseAccessoryHelper();
        initialized = false;
    }

    @Override
    protected final ViewGroup getPagerContainer() {
        return pagerContainer;
    }

    private void loadQuestion() {
        // Runs at most once per view; bindQuestion calls it again and then finds this flag set.
        if (initialized) {
            return;
        }
        Question question = host.getSolution(arrayIndex);
        if (question != null) {
            new StringBuilder("init(), arrayIndex: ").append(arrayIndex)
                    .append(" question: ").append(question);
            Logger.log(this);
        } else {
            // Without a solution yet, initialized stays false, so the next call, e.g. from
            // bindQuestion, tries again.
            return;
        }
        questionIds = question.getMaterial() == null ?
                null : question.getMaterial().getQuestionIds();
        // The material has more questions than this page covers, so the
        // solutions of the other questions are loaded as well.
        if (questionIds != null &&
                questionIds.length > endIndex - arrayIndex + 1) {
            // With arrayIndex 3 and endIndex 4 the page covers 2 questions, so a material with 5
            // question ids reaches here and starts loader 9 with this page's arguments.
            Bundle arguments = getArguments();
            getLoaderManager().initLoader(9, arguments,
                    new ApiLoader() {
                // The loaded value is not used here; onLoadSucceeded refreshes the blanks instead.
                @Override
                public void onResult(final Object data) {
                }

                // Reports item 0 as cached once the prefetcher exists, which loadData assigns only
                // after that item has loaded.
                @Override
                public final Object getCachedData() {
                    return
                            solutionHelper == null ?
                                    null :
                                    (QuestionWithSolution) solutionHelper
                                            .getCachedItem(0);
                }

                @Override
                public ContextPresenter getHost() {
                    return controller;
                }

                @Override
                public Class<? extends BaseLoadingDialog> getFragmentClass() {
                    return LoadingDialog.class;
                }

                // The prefetcher is created lazily with the status of this page's first question
                // and is kept for refreshBlanks only once its load of item 0, which takes in the
                // material's whole group, has finished; until then refreshBlanks returns early
                // rather than wait on that load on the main thread.
                @Override
                public Object loadData() throws RequestAbortedException {
                    if (solutionHelper == null) {
                        int status = host.getStatus(arrayIndex);
                        GroupedSolutionPrefetcher helper = new GroupedSolutionPrefetcher(
                                (FbActivity) getActivity(), questionIds,
                                status);
                        helper.getItemBlocking(0);
                        solutionHelper = helper;
                    }
                    // Later loads reuse the stored prefetcher and return its item 0.
                    return
                            (QuestionWithSolution) solutionHelper
                                    .getItemBlocking(
                            0);
                }

                // Runs refreshBlanks again now that solutionHelper is set, so the blanks outside
                // the page's range can receive their correct answers.
                @Override
                public void onLoadSucceeded() {
                    refreshBlanks();
                }
            });
        }
        // Scrolling the material unpauses the resource cache and runs the thread pool's pending
        // tasks.
        scrollView.setScrollChangedListener(new SolutionScrollListener() {
            @Override
            public void onScrollChanged() {
                ResourceCache.setPaused(false);
                ThreadPool.getInstance().runPending();
            }
        });

        // Set only after the loader and the scroll listener are in place.
        initialized = true;
    }

    @Override
    protected final boolean isSingleQuestion() {
        // Counts as a single question while the host reports pager scroll state 0.
        return host.getPagerScrollState() == 0;
    }

    @Override
    protected final void bindQuestion(final Question question,
                                      final long exerciseId) {
        // Without material the panel is hidden and no blanks are filled, but images are still
        // rendered below.
        if (question.getMaterial() == null) {
            DensityUtils.hide((View) materialPanel);
        } else {
            DensityUtils.show(materialPanel);
            // Whitespace around the content does not change the hash: "  abc " hashes like "abc".
            contentHash =
                    question.getMaterial().getContent().trim().hashCode();
            scrollView.forMaterial = true;
            materialPanel.setScrollView(scrollView);
            materialPanel.bindMaterial(exerciseId, question);

            final AudioAccessory accessory = QuestionTypes.findAccessory(
                    question.getMaterial().getAccessories(),
                    AudioAccessory.class);
            // An audio view is added under the material only for an audio accessory; it gets
            // R.id.view_audio, the id attachAudioControl looks up.
            if (accessory != null) {
                audioView = new AudioView(getActivity());
                audioView.setId(R.id.view_audio);
                audioView.setDelegate(new MediaPanelHolder(mediaPanelDelegate) {
                    @Override
                    public int getPanelType() {
                        return 2;
                    }
                });
                audioView.setAudio(accessory);
                materialPanel.setOrientation(LinearLayout.VERTICAL);
                materialPanel.getContainerMaterial().addView(audioView);

                // The player control and the panel state are attached only when a media panel
                // delegate was given.
                if (mediaPanelDelegate != null) {
                    attachAudioControl(mediaPanelDelegate.getStore());
                    mediaPanelDelegate.setState(getArrayIndex());
                }
            }
            // Registers the material view so renderImages, here and in onFontSizeChanged, draws
            // its images.
            addUbbView(materialPanel.getMaterialView());

            // Fills the blanks right after binding; for a material larger than the page this
            // returns early until the loader has set the prefetcher.
            refreshBlanks();
        }
        // Images of all registered ubb views are rendered, with or without material.
        accessoryHelper = getAccessoryHelper();
        accessoryHelper.renderImages(ubbViews);

        // Sets up the loader and scroll listener if the earlier call found no solution yet.
        loadQuestion();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_question_material_only;
    }

    @Override
    protected final int getCurrentIndex() {
        return host.getCurrentIndex();
    }

    @Override
    protected final int getTotalCount() {
        return host.getCount();
    }

    @Override
    protected final void setCurrentIndex(final int arrayIndex) {
        host.setCurrentIndex(arrayIndex);
    }

    private void attachAudioControl(final PlaybackController controller) {
        // Needs both the audio view and a controller; it then makes the view with R.id.view_audio
        // visible, which expects the fragment's view to exist.
        if (audioView != null && controller != null) {
            audioView.setMediaPlayControl(controller);
            getView().findViewById(R.id.view_audio).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onMediaResume() {
        if (mediaPanelDelegate != null) {
            attachAudioControl(mediaPanelDelegate.getStore());
            if (audioView != null) {
                audioView.setPlaying(true);
            }
        }
    }

    @Override
    public final void onMediaPause() {
        // Pausing only changes the audio view's playing state; it does nothing without audio.
        if (audioView != null) {
            audioView.setPlaying(false);
        }
    }

    /**
     * The solution is looked up by the page's first index, so getQuestion and the handlers here
     * use the same object.
     */
    private QuestionWithSolution getQuestionWithSolution() {
        return host.getSolution(arrayIndex);
    }

    @Override
    public final void onPageLeave() {
        // Leaving the page marks only its first question, arrayIndex, as viewed.
        host.onQuestionViewed(arrayIndex);
    }

    public final void focusBlank(final int index) {
        Logger.log(this);
        List<BlankView> blanks =
                materialPanel.getMaterialView().getBlankList();
        // Ignores an index below 0, past the blank list or past blankIndexMap; with blankIndexMap
        // {1, 3} index 1 focuses blank 3, and without a map index 1 focuses blank 1.
        if (!(index < 0 || blanks == null || index >= blanks.size() ||
                (blankIndexMap != null && index >= blankIndexMap.length))) {
            blanks.get(blankIndexMap != null ? blankIndexMap[index] : index)
                    .focus();
        }
    }

    /**
     * Returns the first blank of the stored answer at questionIndex when it is valid and answered,
     * otherwise null, which refreshBlanks stores as is.
     */
    private String getBlankAnswerText(final int questionIndex) {
        UserAnswer userAnswer =
                host.getBlankData().getAnswerAt(questionIndex);
        if (QuestionTypes.isValidAnswer(userAnswer)) {
            BlankFillingAnswer answer =
                    (BlankFillingAnswer) userAnswer.getAnswer();
            if (answer != null && answer.isAnswered()) {
                return answer.getBlanks()[0];
            }
        }
        return null;
    }

    final void refreshBlanks() {
        Logger.log(this);
        List<BlankView> blanks =
                materialPanel.getMaterialView().getBlankList();
        // Nothing to fill until the material view has produced its blanks.
        if (blanks == null || blanks.size() == 0) {
            return;
        }
        // The helper is created once per view with the current blank list; onDestroyView clears
        // it.
        if (blankHelper == null) {
            blankHelper = new BlankFillingAnswers();
            blankHelper.blanks = blanks;
        }
        final String[] answers = new String[blanks.size()];
        // When the blank count equals the page's question count, blank i belongs to question
        // arrayIndex + i: with arrayIndex 3, blank 1 shows the answer of question 4.
        if (blanks.size() == endIndex - arrayIndex + 1) {
            for (int i = 0; i < blanks.size(); i++) {
                int questionIndex = i;
                // While solutions are hidden, the number shown on a blank comes from the exercise
                // data's questionIndexes at arrayIndex + i; otherwise it is i.
                if (!host.isSolutionVisible()) {
                    ExerciseData data = host.getBlankData();
                    questionIndex = data.questionIndexes[arrayIndex + i];
                }
                BlankView blank = blanks.get(i);
                blank.setQuestionIndex(questionIndex);
                blank.setShowIndex(true);
                answers[i] = getBlankAnswerText(arrayIndex + i);
            }
        } else {
            // This branch needs the prefetcher, which exists only once the loader has finished;
            // onLoadSucceeded then calls back here.
            if (solutionHelper == null) {
                return;
            }
            // Blanks outside this page's range are disabled and show the
            // correct answer instead of the user's one.
            int questionIndex = arrayIndex;
            List<Integer> indices = new ArrayList<Integer>();
            for (int i = 0; i < blanks.size(); i++) {
                BlankView blank = blanks.get(i);
                blank.setQuestionIndex(i);
                blank.setShowIndex(true);
                // Blank i is matched to questionIds[i], so this branch expects at least as many
                // ids as blanks. In-range blanks take user answers in order from arrayIndex and
                // record their positions: if blanks 1 and 3 are in range on a page starting at 3,
                // they get questions 3 and 4 and blankIndexMap becomes {1, 3}.
                if (host.isQuestionInRange(arrayIndex, endIndex, questionIds[i])) {
                    answers[i] = getBlankAnswerText(questionIndex);
                    indices.add(i);
                    questionIndex++;
                } else {
                    try {
                        blank.setDisable(true);
                        // Fetches the solution of the material's i-th question, waiting until it
                        // is loaded.
                        QuestionWithSolution question =
                                (QuestionWithSolution) solutionHelper
                                        .getItemBlocking(i);
                        if (question != null) {
                            BlankFillingAnswer answer =
                                    (BlankFillingAnswer) question
                                            .getCorrectAnswer();
                            if (answer != null && answer.getBlanks() != null) {
                                answers[i] = answer.getBlanks()[0];
                            }
                        }
                    } catch (Exception e) {
                        // A failed fetch is reported, and the blank keeps a null answer.
                        Logger.report(this, "", e);
                    }
                }
            }
            blankIndexMap = CollectionUtils.toIntArray(indices);
        }
        // setAnswers gets one entry per blank, null where no text is known.
        blankHelper.setAnswers(answers);
        TipAndGuideManager.getInstance();
        // While the blank-filling guide is not yet recorded as shown, the first blank is focused
        // and the guide is then recorded as shown.
        if (!TipAndGuideManager.isNewBlankFillingPagerGuideShown()) {
            focusBlank(0);
            TipAndGuideManager.getInstance();
            TipAndGuideManager.setNewBlankFillingPagerGuideShown();
        }
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds the two actions that handleIntent handles to the base registry.
        return super.getHelper()
                .addReceiver("highlight.ubbview", this)
                .addReceiver("update.text.size", this);
    }

    @Override
    public final void handleIntent(final Intent intent) {
        // Highlighting runs only when the view, the solution, its material and the panel all
        // exist.
        if (intent.getAction().equals("highlight.ubbview")) {
            if (getView() != null && getQuestionWithSolution() != null &&
                    getQuestionWithSolution().getMaterial() != null &&
                    materialPanel != null) {
                materialPanel.getMaterialView().highlight();
            }
        } else if (intent.getAction().equals("update.text.size")) {
            // The new size is read from the shared text size config, not from the intent.
            onFontSizeChanged(
                    TextSizeConfig.getInstance().textSize);
        } else {
            super.handleIntent(intent);
        }
    }

    /**
     * Saves each page question's blank text to the host when it differs from the copy stored in
     * blankHelper, hiding the keyboard first if it is thought to be shown.
     */
    public final void renderIfIdle2() {
        if (blankHelper != null) {
            if (keyboardShown) {
                KeyboardHelper.hideKeyboard(
                        getActivity(), materialPanel);
            }
            // Question i uses blank i - arrayIndex, or blankIndexMap[i - arrayIndex] when a map
            // exists: on a page from 3 with map {1, 3}, question 4 uses blank 3.
            for (int i = arrayIndex; i <= endIndex; i++) {
                final int index;
                if (blankIndexMap == null) {
                    index = i - arrayIndex;
                } else {
                    index = blankIndexMap[i - arrayIndex];
                }
                if (blankHelper != null) {
                    BlankFillingAnswers helper = blankHelper;
                    BlankView blankView =
                            CollectionUtils.getOrDefault(helper.blanks, index, null);
                    // Only a text that differs from the stored one is saved.
                    String blank;
                    if (blankView != null) {
                        // A changed text both replaces the stored copy and is saved, so the same
                        // text is not saved twice; an unchanged one becomes null and is skipped.
                        blank = StringUtils.normalize(blankView.getTextValue());
                        if (helper.answers != null && index >= 0 &&
                                index < helper.answers.length) {
                            if (!blank.equals(helper.answers[index])) {
                                helper.answers[index] = blank;
                            } else {
                                blank = null;
                            }
                        } else {
                            // A blank position outside the stored answers is logged and skipped.
                            Logger.warn("SNH", "BlankFillingHelper.getBlank");
                            blank = null;
                        }
                    } else {
                        blank = null;
                    }
                    if (blank != null) {
                        BlankFillingAnswer answer =
                                new BlankFillingAnswer();
                        answer.setBlank(blank);
                        // Saved with false as the last argument, where the enter-key path in
                        // PagedQuestionFragment passes true.
                        host.saveAnswer(i, answer, false);
                    }
                }
            }
        }
    }

    @Override
    protected final void addLayoutListener() {
        super.addLayoutListener();
        final ViewTreeObserver observer =
                pagerContainer.getViewTreeObserver();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View rootView = pagerContainer.getRootView();
                // Height left after the pager container and the status bar are taken from the root
                // view's height; KeyboardHelper judges from it whether the keyboard is up.
                int height = rootView.getHeight() - (pagerContainer
                        .getHeight() + DeviceConfig.statusBarHeight);
                boolean shown =
                        KeyboardHelper.isKeyboardVisible(height);
                // Only a change of the keyboard state does work.
                if (keyboardShown != shown) {
                    // Updated before renderIfIdle2 runs, so that method does not try to hide a
                    // keyboard that has already closed.
                    keyboardShown = shown;

                    // When the keyboard closes, each blank is reset and the typed texts are saved;
                    // an empty blank list ends the callback.
                    if (blankHelper != null && !keyboardShown) {
                        List<BlankView> blanks =
                                materialPanel.getMaterialView().getBlankList();
                        if (blanks == null || blanks.size() == 0) {
                            return;
                        }
                        for (BlankView blank : blanks) {
                            blank.reset();
                        }
                        renderIfIdle2();
                    }
                }
            }
        };
        // Registered on pagerContainer's observer; onDestroyView removes it through the stored
        // field.
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public final void onFontSizeChanged(final int textSize) {
        if (materialPanel != null) {
            materialPanel.applyMode(textSize);
        }
        // On pre-Honeycomb devices, blanks that have a bound lose it and are hidden after a font
        // size change.
        if (BuildUtils.isPreHoneycomb()) {
            List<BlankView> blanks =
                    materialPanel.getMaterialView().getBlankList();
            if (blanks == null) {
                return;
            }
            for (BlankView blank : blanks) {
                if (blank.getBound() != null) {
                    blank.setBound(null);
                    blank.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Images are drawn again at the new size when the helper exists.
        if (accessoryHelper != null) {
            accessoryHelper.renderImages(ubbViews);
        }
    }
    /** Takes the input focus off whichever blank holds it, so the soft keyboard can close. */
    public final void clearBlankFocus() {
        View root = getView();
        View focused = root == null ? null : root.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** The question on screen is the host's current one; this page shows a whole range. */
    @Override
    public final int getCurrentPosition() {
        return host.getCurrentIndex();
    }

    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public final void onEmpty() {
    }
}
