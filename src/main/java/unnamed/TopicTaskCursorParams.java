package unnamed;

public final class TopicTaskCursorParams extends RequestParams {
    /**
     * The cursor is a time plus an id. The page size is fixed at 15.
     */
    public TopicTaskCursorParams(long paramLong, int paramInt) {
        addParam("cursorTime", paramLong);
        addParam("cursorId", paramInt);
        addParam("limit", 15);
    }
}
