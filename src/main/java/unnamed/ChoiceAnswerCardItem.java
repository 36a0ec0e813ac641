package unnamed;

/**
 * Answer-card item for choice questions; state picks the answered, unanswered or unanswerable
 * look.
 */
public final class ChoiceAnswerCardItem extends AnswerCardItem {
    public int state;

    public ChoiceAnswerCardItem(final int index) {
        super(index);
    }
}
