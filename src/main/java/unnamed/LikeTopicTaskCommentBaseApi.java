package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;

public abstract class LikeTopicTaskCommentBaseApi extends FormGetRequest {
    public LikeTopicTaskCommentBaseApi(String paramString, int paramInt1, int paramInt2) {
        super(ApiUrls2.getCommentLikeUrl(paramString, paramInt1, paramInt2), null);
    }

    @Override
    protected final String getApiName() {
        return "LikeTopicTaskCommentApi";
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException paramHttpStatusException) {
        boolean bool = true;
        int i = paramHttpStatusException.getStatusCode();
        if (i == 403) {
            onForbidden();
        } else if (i != 412) {
            bool = super.handleHttpError(paramHttpStatusException);
        }
        return bool;
    }

    /**
     * The response body is ignored, so the result is always null.
     */
    @Override
    protected final Object parseResponse(ApiResponse paramApiResponse) {
        return null;
    }

    public abstract void onForbidden();
}
