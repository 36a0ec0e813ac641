/*
 * Declares what a question page needs from its host beyond QuestionDataSource. This covers the
 * exercise data, the pending activity result for photo answers, and answer edits keyed by the
 * page's array index.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.ui.question.MaterialWrapper;

import java.util.Set;

public interface ExerciseDataSource extends QuestionDataSource {
    ActivityResult getActivityResult();
    MaterialWrapper getMaterial();
    ExerciseData getExerciseData();
    int getSheetIndex2();
    void refreshPanel();
    void setSubmitState(boolean isSubmitted);
    void clearAnswer(int arrayIndex);
    void saveAnswer(int arrayIndex, Answer answer);
    void saveChoices(int arrayIndex, Set<Integer> choices);
    void addChoice(int arrayIndex, int choice);
    void removeChoice(int arrayIndex, int choice);
}
