/*
 * Paging parameters: the given cursorId and a fixed limit of 15.
 */
package unnamed;

public final class HomeworkListParams extends AbstractCallback {
    public HomeworkListParams(int cursorId) {
        addParam("cursorId", cursorId);
        addParam("limit", 15);
    }
}
