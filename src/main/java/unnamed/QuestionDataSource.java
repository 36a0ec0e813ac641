/*
 * Read side of the host that a question page relies on: lookup of questions by index, the pager's
 * current index and scroll state, marks, view tracking and editability.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

public interface QuestionDataSource {
    int getPagerScrollState();
    QuestionWithSolution getQuestion(int index);
    int getSheetIndex();
    Comment getComment(int arrayIndex);
    void setIndex(int arrayIndex);
    boolean isEditable();
    int getExerciseId();
    void onDataChanged();
    boolean isMarked(int arrayIndex);
    void markViewed(int arrayIndex);
    boolean hasMaterial();
}
