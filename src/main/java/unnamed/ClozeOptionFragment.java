/*
 * Shows the options of one cloze blank as a page in a question pager and sends the user's choices
 * to a ClozeOptionHost. The host supplies the question, the stored answer and the layout setting.
 * renderOptions builds an OptionGroupView once and binds the saved selection into it, and
 * optionListener turns option events into host calls such as addChoice or saveAnswer. Local
 * broadcasts arrive through getHelper and handleIntent and re-render the options or resize the
 * text. The option view and ubbViews belong to the current view hierarchy and are dropped in
 * onDestroyView.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import info.quiz.app.R;

import java.util.Set;

public final class ClozeOptionFragment extends OptionAccessoryFragment<Question> {
    /**
     * Set only by newInstance and not carried in the arguments Bundle. Every host call in this
     * class goes through it, so it must be non-null before any callback that reads it.
     */
    public ClozeOptionHost dataSource;
    @ViewId(R.id.container_question)
    private ViewGroup questionContainer;

    /**
     * Only the index and the exercise id go into the arguments, under "array_index" and
     * "exercise_id". The host is handed over as a plain field.
     */
    public static ClozeOptionFragment newInstance(int arrayIndex, long exerciseId, ClozeOptionHost dataSource) {
        ClozeOptionFragment shootFragment = new ClozeOptionFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("array_index", arrayIndex);
        arguments.putLong("exercise_id", exerciseId);
        shootFragment.setArguments(arguments);
        shootFragment.dataSource = dataSource;
        return shootFragment;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing optionView makes the next renderOptions build a new OptionGroupView for the new
        // view hierarchy, instead of reusing one attached to the destroyed container.
        this.optionView = null;
        this.ubbViews = null;
        releaseAccessoryHelper();
    }

    @Override
    public final void onFontSizeChanged(int textSize) {
        if (this.optionView != null) {
            // the option layout changed, so the option view is built again
            if (this.optionView.twoOptionsPerLine != this.dataSource.isTwoOptionInOneLine()) {
                // The old view is removed and nulled now, and rendering is posted to the
                // container. The rebuild then runs in a later message, where renderOptions finds
                // optionView null and creates one with the current one-line setting.
                this.questionContainer.removeView(this.optionView);
                this.optionView = null;
                this.questionContainer.post(new Runnable() {
                    @Override
                    public final void run() {
                        ClozeOptionFragment.this.renderAccessories(ClozeOptionFragment.this.dataSource.getQuestion(ClozeOptionFragment.this.arrayIndex));
                    }
                });
            } else {
                this.optionView.setTextSize(textSize);
            }
        }
        // It is skipped until bindQuestion has set accessoryHelper.
        if (this.accessoryHelper != null) {
            this.accessoryHelper.renderImages(this.ubbViews);
        }
    }

    @Override
    protected final boolean isAutoRender() {
        return false;
    }

    @Override
    protected final boolean isFirstItem() {
        // True only while the host reports a pager scroll state of 0.
        return this.dataSource.getPagerScrollState() == 0;
    }

    @Override
    protected final Question getItem() {
        return getQuestion();
    }

    protected final QuestionWithSolution getQuestion() {
        return this.dataSource.getQuestion(this.arrayIndex);
    }

    @Override
    protected final void onQuestionShown() {
        this.dataSource.markViewed(this.arrayIndex);
    }

    private OptionGroupView optionView;

    @Override
    protected final void bindQuestion(Question question, long rate) {
        // Options are rendered before accessoryHelper is fetched, and images are then requested
        // for whatever ubbViews holds at that point.
        renderAccessories(question);
        this.accessoryHelper = getAccessoryHelper();
        this.accessoryHelper.renderImages(this.ubbViews);
    }

    @Override
    protected final int getCurrentIndex() {
        return this.dataSource.getSheetIndex();
    }

    @Override
    protected final int getTotalCount() {
        return this.dataSource.getExerciseId();
    }

    @Override
    protected final void setCurrentIndex(int index) {
        this.dataSource.setIndex(index);
    }

    @Override
    protected final void renderOptions(Question question, int size, String[] labels, int currentSelection) {
        // The option view is created once and reused. Its one-line layout mode is fixed here,
        // which is why onFontSizeChanged rebuilds it.
        if (this.optionView == null) {
            this.optionView = new OptionGroupView(getActivity());
            this.optionView.setCanShowTwoOptionInOneLine(this.dataSource.isTwoOptionInOneLine());
            this.questionContainer.addView(this.optionView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The saved answer is read again from the exercise data on every render, so a re-render
        // after update.option.panel or update.auto.exclude shows the current selection. A stored
        // answer must be a ChoiceAnswer or the cast fails; no answer gives an empty selection.
        UserAnswer userAnswer = this.dataSource.getExerciseData().getUserAnswer(this.arrayIndex);
        ChoiceAnswer choiceAnswer = (ChoiceAnswer) (QuestionTypes.hasAnswer(userAnswer) ? userAnswer.getAnswer() : null);
        int[] selectedChoices = choiceAnswer == null ? new int[0] : StringIntUtils.parseIntArray(choiceAnswer.getChoice());
        this.optionListener.bindView(this.optionView);
        this.optionView.bindOptions(this.dataSource.getExerciseData().exercise.getId(), size, labels, selectedChoices, false, null, false, -1);
        // The option view's ubb views join ubbViews, which bindQuestion and onFontSizeChanged pass
        // to the accessory helper for image rendering.
        addUbbViews(this.optionView.getUbbViews());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_cloze_option;
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Registers this fragment for four local broadcast actions on the helper returned by the
        // parent; handleIntent dispatches them.
        return super.getHelper().addReceiver("highlight.ubbview", this).addReceiver("update.option.panel", this).addReceiver("update.text.size", this).addReceiver("update.auto.exclude", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // "highlight.ubbview" fails this outer check, so it does nothing here and never reaches
        // super.handleIntent.
        if (!intent.getAction().equals("highlight.ubbview")) {
            if (intent.getAction().equals("update.option.panel")) {
                // Re-rendering needs a view; without one the broadcast is ignored, and a missing
                // question is only logged.
                if (getView() != null) {
                    QuestionWithSolution question = getQuestion();
                    if (question == null) {
                        Logger.log(this, "question == null");
                    } else {
                        renderAccessories(question);
                    }
                }
            } else if (intent.getAction().equals("update.auto.exclude")) {
                QuestionWithSolution question = getQuestion();
                // The int array extra named array_index is matched against the question's id, not
                // against this.arrayIndex; only a question in that list re-renders.
                if (getView() != null && question != null && ArrayUtils.contains(intent.getIntArrayExtra("array_index"), question.getId())) {
                    renderAccessories(question);
                }
            } else if (intent.getAction().equals("update.text.size")) {
                onFontSizeChanged(TextSizeConfig.getInstance().textSize);
            } else {
                super.handleIntent(intent);
            }
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(this.questionContainer, R.color.bg_question_cloze_option);
    }

    /**
     * Forwards each selection event from the option view to the host under this page's arrayIndex.
     * The single-option and clear events are passed on only for questions that
     * QuestionTypes.isChoice accepts, and single-option events also need a non-negative option
     * index. The array, set and submit events are passed on unchanged. Each check calls
     * getQuestion(), so the host must have the question loaded when an event fires.
     */
    private ChoiceListener optionListener = new ChoiceListener() {
        @Override
        public final void onChoiceArrayChanged(int[] selectedOp) {
            ClozeOptionFragment.this.dataSource.saveAnswer(ClozeOptionFragment.this.arrayIndex, new ChoiceAnswer(selectedOp));
        }

        @Override
        public final void onChoiceSetChanged(Set<Integer> set) {
            ClozeOptionFragment.this.dataSource.saveChoices(ClozeOptionFragment.this.arrayIndex, set);
        }

        @Override
        public final void onChoiceSelected(int optionIndex) {
            if (QuestionTypes.isChoice(ClozeOptionFragment.this.getQuestion().getType()) && optionIndex >= 0) {
                ClozeOptionFragment.this.dataSource.addChoice(ClozeOptionFragment.this.arrayIndex, optionIndex);
            }
        }

        @Override
        public final void onChoiceDeselected(int optionIndex) {
            if (QuestionTypes.isChoice(ClozeOptionFragment.this.getQuestion().getType()) && optionIndex >= 0) {
                ClozeOptionFragment.this.dataSource.removeChoice(ClozeOptionFragment.this.arrayIndex, optionIndex);
            }
        }

        @Override
        public final void onChoiceCleared() {
            if (QuestionTypes.isChoice(ClozeOptionFragment.this.getQuestion().getType())) {
                ClozeOptionFragment.this.dataSource.clearAnswer(ClozeOptionFragment.this.arrayIndex);
            }
        }

        @Override
        public final void onSubmitStateChanged(boolean autoExcludeOptions) {
            ClozeOptionFragment.this.dataSource.setSubmitState(autoExcludeOptions);
        }
    };

    /** Without its question yet the page stays empty; "got_question" renders it later. */
    @Override
    public void onEmpty() {
    }
}
