package unnamed;

import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

/**
 * What a solution view asks of its page: the question, which parts to show, and the solution's
 * expanded state, which the page keeps.
 */
public interface SolutionPanel {
    QuestionWithSolution getQuestionWithSolution();

    void selectSolution(IdName idName);

    void setAnswers(String[] correctAnswers, String[] userAnswers);

    boolean isSolutionExpanded();

    void onSolutionExpanded();

    void onSolutionCollapsed();

    boolean isSourceVisible();

    boolean isUserAnswerVisible();

    boolean isAnswerTimeVisible();

    boolean isCompositionAnswerVisible();

    boolean refresh();
}
