package unnamed;

/**
 * Host side of the comment section; business and task id also answer its item delegate.
 */
public interface CommentSectionDelegate {
    public abstract void onCommentsClicked();

    public abstract String getBusiness();

    public abstract int getTaskId();
}
