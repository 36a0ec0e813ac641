/*
 * Pages topic tasks by cursorTime and cursorId with a fixed limit of 15.
 */
package unnamed;

public final class TopicTaskCursorParams extends RequestParams {
    public TopicTaskCursorParams(long cursorTime, int cursorId) {
        addParam("cursorTime", cursorTime);
        addParam("cursorId", cursorId);
        addParam("limit", 15);
    }
}
