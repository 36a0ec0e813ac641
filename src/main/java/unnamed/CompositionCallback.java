/*
 * Saves an edited composition answer for this page, then rebinds the fragment's composition panel
 * with it. Scroll requests are posted to the scroll view as a ScrollRunnable rather than run at
 * once.
 */
package unnamed;

import com.vallenix.android.uni.data.question.CompositionAnswer;

final class CompositionCallback implements CompositionListener {
    final QuestionFragment fragment;
    CompositionCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompositionChanged(CompositionAnswer answer) {
        fragment.dataSource.saveAnswer(fragment.arrayIndex, answer);
        fragment.compositionView.bindAnswer(answer);
    }

    @Override
    public void onScrollToBottom() {
        fragment.scrollView.post(new ScrollRunnable(this));
    }
}
