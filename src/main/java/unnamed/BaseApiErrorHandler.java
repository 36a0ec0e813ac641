package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;

/**
 * Hooks every request passes through: the parameters added to each URL, and what is done on a
 * response, a failed request or a network problem. The app installs one handler as instance.
 */
public abstract class BaseApiErrorHandler {
    public static volatile BaseApiErrorHandler instance;

    public abstract String getProductName();

    public abstract boolean isSessionValid();

    public abstract Boolean isDefaultEnabled();

    public String appendCommonParams(BaseRequest request, String url) {
        return url;
    }

    public void logRequestFailure(ApiRequest request, ApiTaskCallback callback, RequestForm form) {
        Logger.log(this, "request failed: " + (callback == null ? "" : callback.getApiName()));
    }

    public void onRequestFinished(int statusCode, ApiTaskCallback callback, long startTime) {
    }

    public void onResponse(BaseRequest request, ApiResponse response, Object result) {
    }

    public void onNetworkUnavailable(BaseRequest request) {
    }

    public void onNetworkError() {
    }

    /**
     * True when the error was dealt with; nothing is by default.
     */
    public boolean handleStatusError(String url, HttpStatusException e) {
        return false;
    }

    public void onHttpStatusError(BaseRequest request, HttpStatusException e) {
        handleStatusError(request == null ? "" : request.url, e);
    }

    /**
     * An error a screen got from a request it made: status errors go through the handler, the rest
     * is logged.
     */
    public static void handle(Object context, String message, ApiException e) {
        if (e instanceof HttpStatusException && instance != null) {
            instance.onHttpStatusError(null, (HttpStatusException) e);
        } else {
            Logger.error(context, message, e);
        }
    }
}
