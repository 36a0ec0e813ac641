/*
 * Builds the task-list paging parameters. Latest lists backward (direction -1, limit 0); otherwise
 * pages run forward 15 at a time, optionally with a cursorId.
 */
package unnamed;

public final class TopicTaskListParams extends AbstractCallback {
    public TopicTaskListParams(long cursorTime, boolean latest) {
        addParam("cursorTime", cursorTime);
        addParam("direction", latest ? -1 : 1);
        addParam("limit", latest ? 0 : 15);
    }

    public TopicTaskListParams(long cursorTime, int cursorId) {
        this(cursorTime, false);
        addParam("cursorId", cursorId);
    }
}
