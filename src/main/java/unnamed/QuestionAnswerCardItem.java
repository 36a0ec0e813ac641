package unnamed;

/**
 * Answer-card item whose kind selects the result drawable in AnswerCardItemView.
 */
public final class QuestionAnswerCardItem extends AnswerCardItem {
    public int kind;

    public QuestionAnswerCardItem(final int index) {
        super(index);
    }
}
