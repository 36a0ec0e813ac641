package unnamed;

public final class CommentCursorParams extends RequestParams {
    /**
     * The page size is fixed at 15; only cursorId varies.
     */
    public CommentCursorParams(int paramInt) {
        addParam("cursorId", paramInt);
        addParam("limit", 15);
    }
}
