package unnamed;

import com.vallenix.android.uni.data.question.Answer;

/**
 * Callback fired when the panel's edit button is tapped; it receives the current answer, which may
 * be null.
 */
public interface CompositionAnswerPanelDelegate {
    void onEditAnswer(final Answer answer);
}
