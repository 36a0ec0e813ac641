package unnamed;

/**
 * Host side of the comment section; title and total also answer its item delegate.
 */
public interface CommentSectionDelegate {
    public abstract void onCommentsClicked();

    public abstract String getTopicTitle();

    public abstract int getCommentTotal();
}
