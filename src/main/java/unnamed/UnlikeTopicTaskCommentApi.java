/*
 * Sends a DELETE with no body to remove a like from a task comment, and parses no result from the
 * reply.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;

public abstract class UnlikeTopicTaskCommentApi extends BaseDeleteRequest {
    public UnlikeTopicTaskCommentApi(String topicGroup, int rankId, int commentId) {
        super(BaseApiUrls.getCommentLikeUrl(topicGroup, rankId, commentId), null);
    }

    public abstract void onForbidden();

    @Override
    protected final boolean handleHttpError(HttpStatusException e) {
        boolean response = true;
        // A 403 calls onForbidden and a 412 is simply marked handled; both skip the base handler,
        // which decides every other status.
        switch (e.getStatusCode()) {
            case 403:
                this.onForbidden();
                break;
            case 412:
                break;
            default:
                response = super.handleHttpError(e);
        }

        return response;
    }

    @Override
    protected final String getApiName() {
        return "UnlikeTopicTaskCommentApi";
    }

    @Override
    protected final Object parseResponse(ApiResponse response) {
        return null;
    }
}
