/*
 * Sends a PUT to the like URL of one comment and ignores the response body. A 403 goes to the
 * subclass's onForbidden and counts as handled. A 412 counts as handled with no action, and any
 * other status goes to the base handler.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;

public abstract class LikeTopicTaskCommentBaseApi extends BasePutRequest {
    public LikeTopicTaskCommentBaseApi(String type, int id, int commentId) {
        super(BaseApiUrls.getCommentLikeUrl(type, id, commentId), null);
    }

    @Override
    protected final String getApiName() {
        return "LikeTopicTaskCommentApi";
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException httpStatusException) {
        boolean bool = true;
        int i = httpStatusException.getStatusCode();
        if (i == 403) {
            onForbidden();
        } else if (i != 412) {
            bool = super.handleHttpError(httpStatusException);
        }
        return bool;
    }

    @Override
    protected final Object parseResponse(ApiResponse apiResponse) {
        return null;
    }

    /**
     * Called only for a 403 response, from handleHttpError.
     */
    public abstract void onForbidden();
}
