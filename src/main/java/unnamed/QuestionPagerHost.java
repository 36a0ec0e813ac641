package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

/**
 * Question data and answer state for pager pages. Int arguments are question indexes, except that
 * getPanelState and savePanelState receive materialHash first, and isQuestionInRange a question id
 * third.
 */
public interface QuestionPagerHost {
    Comment getComment(int index);
    boolean isQuestionInRange(int arrayIndex, int endIndex, int questionId);
    QuestionWithSolution getSolution(int index);
    int getCount();
    void onQuestionViewed(int index);
    UserAnswer getUserAnswer(int index);
    int getStatus(int index);
    void savePanelState(int materialHash, int height, int scrollY);
    boolean isSubmitted();
    boolean isLoaded();
    boolean isFinished();
    int getCurrentIndex();
    boolean isAnswered(int index);
    int getPagerScrollState();
    int[] getPanelState(int materialHash);
    boolean isMaterialHiddenWhenAlone(int index);
    void setCurrentIndex(int index);
}
