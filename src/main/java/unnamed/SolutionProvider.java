package unnamed;

import com.vallenix.android.s.markedquestion.data.Note;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

/**
 * Finds the question and the note that a marked item shows.
 */
public interface SolutionProvider {
    QuestionWithSolution findSolution(int questionId);

    Note findNote(int questionId);
}
