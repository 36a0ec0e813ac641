/*
 * Feeds an answer card grid from an ExerciseAnswerCard. Item lookup, clicks and optional custom
 * item views go to the card's delegate, while the cell count comes from the report's answers
 * array. Cells are laid out in five columns.
 */
package unnamed;

import com.vallenix.android.s.ui.report.ExerciseAnswerCard;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

public final class AnswerCardPagerAdapter extends BaseCardAdapter {
    final ExerciseAnswerCard card;
    private ExerciseReport report;

    public AnswerCardPagerAdapter(ExerciseAnswerCard exerciseAnswerCard, ExerciseReport exerciseReport) {
        this.card = exerciseAnswerCard;
        exerciseAnswerCard.getContext();
        report = exerciseReport;
    }

    @Override
    public final Object getItemAt(int index) {
        return ExerciseAnswerCard.getDelegate(card).getItem(index);
    }

    @Override
    public final void onItemClick(int index) {
        ExerciseAnswerCard.getDelegate(card).selectItem(index);
    }

    @Override
    public final int getCount() {
        // One cell per entry in the report's answers array, so a report with three answers gives
        // three cells.
        return report.getAnswers().length;
    }

    @Override
    public final int getColumnCount() {
        return 5;
    }

    @Override
    public final AdapterItemView createItemView() {
        AdapterItemView itemView = ExerciseAnswerCard.getDelegate(card).getEmptyView();
        // The delegate may supply its own item view; when it returns null, a new
        // AnswerCardItemView built on the card's context is used instead.
        return itemView == null ? new AnswerCardItemView(card.getContext()) : itemView;
    }

    @Override
    public final int getItemIndex(int i) {
        // Identity mapping: grid position i is answer index i.
        return i;
    }
}
