package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;

/**
 * Runs a request on the calling thread and returns its outcome, success, failure or abort, as an
 * ApiResult instead of throwing.
 */
public class SyncRequest {
    private final BaseRequest<?, ?> request;
    private final boolean showDialog;

    public SyncRequest(BaseRequest<?, ?> request) {
        this(request, true);
    }

    public SyncRequest(BaseRequest<?, ?> request, boolean showDialog) {
        this.request = request;
        this.showDialog = showDialog;
    }

    public ApiResult<Object> syncCall(TaskCallback context) {
        return execute(context);
    }

    public ApiResult<Object> execute(TaskCallback context) {
        try {
            return new ApiResult<Object>((Object) request.execute(context, showDialog));
        } catch (RequestAbortedException e) {
            return new ApiResult<Object>(e);
        } catch (ApiException e) {
            return new ApiResult<Object>(e);
        }
    }
}
