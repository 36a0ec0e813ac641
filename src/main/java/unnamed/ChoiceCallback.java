/*
 * Forwards choice-panel events for the page at fragment.arrayIndex to the fragment's
 * ExerciseDataSource, so each change in the selection is saved as it happens. Whole-answer
 * updates, as an array or as a set, are saved without any check. Single select, deselect and clear
 * are applied only when the current question's type passes QuestionTypes.isChoice.
 */
package unnamed;

import com.vallenix.android.uni.data.question.ChoiceAnswer;

import java.util.Set;

final class ChoiceCallback extends ChoiceListener {
    final QuestionFragment fragment;
    ChoiceCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChoiceArrayChanged(int[] choices) {
        fragment.dataSource.saveAnswer(fragment.arrayIndex,
                new ChoiceAnswer(choices));
    }

    @Override
    public void onChoiceSetChanged(Set<Integer> choices) {
        fragment.dataSource.saveChoices(fragment.arrayIndex, choices);
    }

    @Override
    public void onChoiceSelected(int choice) {
        // A negative choice is dropped here, so addChoice gets only non-negative indexes. The same
        // guard is used for removal below.
        if (QuestionTypes.isChoice(fragment.getQuestionWithSolution().getType()) && choice >= 0) {
            fragment.dataSource.addChoice(fragment.arrayIndex, choice);
        }
    }

    @Override
    public void onChoiceDeselected(int choice) {
        if (QuestionTypes.isChoice(fragment.getQuestionWithSolution().getType()) && choice >= 0) {
            fragment.dataSource.removeChoice(fragment.arrayIndex, choice);
        }
    }

    @Override
    public void onChoiceCleared() {
        // Clearing has no index check, but it still needs a choice-type question. On other types
        // the saved answer is left untouched.
        if (QuestionTypes.isChoice(fragment.getQuestionWithSolution().getType())) {
            fragment.dataSource.clearAnswer(fragment.arrayIndex);
        }
    }

    @Override
    public void onSubmitStateChanged(boolean submitted) {
        // setSubmitState takes no question index, unlike the other calls in this class.
        fragment.dataSource.setSubmitState(submitted);
    }
}
