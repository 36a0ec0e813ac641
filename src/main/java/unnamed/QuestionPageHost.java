/*
 * Adds to QuestionPagerHost what question pages need from their exercise: saving answers,
 * auto-excluded choices, blank indices, submit state, answer data, refreshing, and the completion
 * and solution-visibility flags.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Answer;

import java.util.Set;

public interface QuestionPageHost extends
        QuestionPagerHost {
    void addAutoExcludedChoice(int index, int choiceIndex);

    void saveAnswer(int index, Answer answer, boolean b);

    void setBlankIndices(int questionIndex, Set<Integer> indices);

    void setSubmitEnabled(boolean b);

    void refresh();

    void removeAutoExcludedChoice(int index, int choiceIndex);

    ActivityResult getAnswerState();

    ExerciseData getBlankData();

    void rebuildAutoExcludedChoices(int index);

    boolean hasAnswers();

    boolean isCompleted();

    boolean isSolutionVisible();
}
