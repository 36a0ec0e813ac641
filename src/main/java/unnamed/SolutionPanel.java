package unnamed;

import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

/**
 * Operations a solution page exposes for selecting, answering, submitting, navigating and
 * refreshing.
 */
public interface SolutionPanel {
    QuestionWithSolution getQuestionWithSolution();

    void selectSolution(IdName idName);

    void setAnswers(String[] answers, String[] solutionAccessories);

    boolean isSubmitted();

    void submit();

    void reset();

    boolean hasPrevious();

    boolean hasNext();

    boolean isLoading();

    boolean isReady();

    boolean refresh();
}
