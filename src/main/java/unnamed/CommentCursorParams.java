/*
 * Pages comments from cursorId with a fixed limit of 15.
 */
package unnamed;

public final class CommentCursorParams extends RequestParams {
    public CommentCursorParams(int cursorId) {
        addParam("cursorId", cursorId);
        addParam("limit", 15);
    }
}
