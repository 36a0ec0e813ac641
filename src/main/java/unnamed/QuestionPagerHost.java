package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

/**
 * Question data and answer state for pager pages. Int arguments are question indexes, except that
 * getSelectedOptions and updateOption receive materialHash first.
 */
public interface QuestionPagerHost {
    Comment getComment(int i);
    boolean selectOption(int i, int i1, int i2);
    QuestionWithSolution getSolution(int i);
    int getCount();
    void onQuestionViewed(int i);
    UserAnswer getUserAnswer(int i);
    int getStatus(int i);
    void updateOption(int i, int i1, int i2);
    boolean isSubmitted();
    boolean isLoaded();
    boolean isFinished();
    int getCurrentIndex();
    boolean isAnswered(int i);
    int getProgress();
    int[] getSelectedOptions(int i);
    boolean isQuestionLoaded(int i);
    void setCurrentIndex(int i);
}
