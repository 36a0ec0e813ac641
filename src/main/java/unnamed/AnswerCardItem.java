/*
 * Base answer-card entry: a zero-based index plus the marked and new-comment flags.
 */
package unnamed;

public class AnswerCardItem {
    final int index;
    public boolean marked;
    public boolean hasNewComment;

    public AnswerCardItem(final int index) {
        this.index = index;
    }
}
