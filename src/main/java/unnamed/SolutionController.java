/*
 * Supplies QuestionSolutionFragment with questions and display settings. Methods that take an int
 * take the question's array index; those without one give a single answer for every page. It
 * narrows the inherited getQuestion to return QuestionWithSolution.
 */
package unnamed;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;

public interface SolutionController extends QuestionDataSource
{
    void setSolutionExpanded(int i, boolean expanded);

    int getQuestionId(int i);

    @Override
    QuestionWithSolution getQuestion(int i);
    
    String getTitle();

    int getCount();
    
    QuestionPanel.Mode getPanelMode(int i);

    int getAnswerIndex(int i);

    boolean isSourceVisible();

    boolean isUserAnswerVisible();

    boolean isSolutionExpanded(int i);

    boolean isCorrectAnswerMarked(int i);

    boolean isShowingAnswer();

    boolean isTwoOptionLine();

    int getSolutionIndex(int i);

    boolean isCommentVisible();

    int getDisplayIndex(int i);
}
