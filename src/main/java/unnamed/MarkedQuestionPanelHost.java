package unnamed;

import android.support.v4.app.Fragment;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;

/**
 * What a solution page asks of the screen that hosts it: the questions and answers it shows,
 * by page index, and which of the panel's parts (answer, note, comment, bookmark) are on.
 * One host is shared by every page of a solution pager.
 */
public abstract class MarkedQuestionPanelHost {

    /** The first question index of the section that holds the given question. */
    public abstract int getSectionStart(int questionIndex);

    protected abstract boolean isAnswerEditable();

    /** The longest playing time, in seconds, allowed for the question's audio; 0 for no limit. */
    protected abstract int getMaxDuration(int index);

    protected abstract boolean isBookmarkEnabled();

    public abstract UserAnswer getUserAnswer(int questionIndex);

    /** Null until the question data is loaded. */
    public abstract QuestionInfo[] getQuestionInfos();

    protected abstract boolean isNoteEnabled();

    protected abstract boolean isAnswerVisible();

    public abstract int getQuestionIndex(int pageIndex);

    public abstract QuestionWithSolution getSolution(int pageIndex);

    protected abstract Comment getComment(int pageIndex);

    protected abstract boolean isCommentEnabled();

    public abstract boolean isDefaultChecked();

    protected abstract boolean isQuestionLocked(int pageIndex);

    public abstract boolean isChecked(int index);

    protected abstract void setChecked(int index, boolean checked);

    /** The page of one question, made by the screen; single when it has no pager of its own. */
    protected abstract Fragment createFragment(int index, boolean single, SolutionController controller, long exerciseId);

    protected abstract String getPanelTitle();

    protected abstract QuestionPanel.Mode getPanelMode(int index);
}
