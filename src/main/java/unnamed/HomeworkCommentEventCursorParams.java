/*
 * Request parameters holding a single value, the given cursor time, under the cursorTime key.
 */
package unnamed;

public final class HomeworkCommentEventCursorParams extends AbstractCallback {
    public HomeworkCommentEventCursorParams(long cursorTime) {
        addParam("cursorTime", cursorTime);
    }
}
