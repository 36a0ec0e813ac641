package unnamed;

/**
 * Host side of a report's capacity header: its answer-card items, the tap on one, and the count
 * the header starts from.
 */
public abstract class CapacityTreeListener extends AnswerCardProvider {
    public abstract int getInitialSelection();
}
