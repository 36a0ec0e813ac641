package unnamed;

import com.vallenix.android.uni.data.question.CompositionAnswer;

/**
 * Told when the user's composition changes, and when the page should scroll to it.
 */
public interface CompositionListener {

    void onCompositionChanged(CompositionAnswer answer);

    void onScrollToBottom();
}
