/*
 * Runs one request synchronously. It builds the request through createRequest and the callback's
 * buildBody, sends it with the default OkHttp client, and wraps every handled outcome in an
 * ApiResult holding either the parsed result or an exception. BaseApiErrorHandler.instance, when
 * set, is told of the finish, of failures and of parsed responses. cancel may be called from
 * another thread: it sets the flag and cancels the request in flight.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.exception.RequestAbortedException;

import java.io.IOException;

/**
 * Sends one HTTP request on the calling thread through HttpClients and parses the answer with its
 * callback; every status outside 2xx, and 204 (no content, no body to parse), is an HttpStatusException.
 */
public abstract class BaseApiTask<Result> implements TaskHandle<Result> {

    private final String url;

    protected final RequestForm form;

    private ApiTaskCallback<Result> callback;

    /**
     * Volatile so that cancel, running on another thread, sees the request that execute created.
     */
    private volatile ApiRequest request;

    private volatile boolean cancelled;

    public BaseApiTask(String url, RequestForm form, ApiTaskCallback<Result> callback) {
        this.url = url;
        this.form = form;
        this.callback = callback;
    }

    protected abstract ApiRequest createRequest();

    public final String getUrl() {
        // The callback may rewrite the base URL. Without a callback, the URL is used as given.
        return callback != null ? callback.buildUrl(url) : url;
    }

    @Override
    public final void setCallback(ApiTaskCallback<Result> callback) {
        this.callback = callback;
    }

    public final void cancel() {
        cancelled = true;
        ApiRequest current = request;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public final ApiResult<Result> execute() {
        // Read once, so the whole call reports to the same handler even if instance changes
        // meanwhile.
        BaseApiErrorHandler handler = BaseApiErrorHandler.instance;
        // Checked before any request is built, so an offline call returns NoNetworkException
        // without touching the callback.
        if (!NetworkUtils.isNetworkAvailable()) {
            return new ApiResult<Result>(new NoNetworkException());
        }
        long start = System.currentTimeMillis();
        ApiRequest apiRequest = createRequest();
        // Stored before the cancelled check, so a cancel arriving after this point also reaches
        // the live request.
        request = apiRequest;
        if (callback != null) {
            callback.buildBody(apiRequest);
        }
        // A cancel that arrives before sending returns RequestAbortedException, and nothing is
        // sent.
        if (cancelled) {
            return new ApiResult<Result>(new RequestAbortedException());
        }
        OkHttpClient client = HttpClients.getDefaultClient();
        ApiResponse response = null;
        try {
            response = HttpClients.execute(client, apiRequest);
            int code = response.response.code();
            // Every status code, success or failure, is reported to onRequestFinished along with
            // the start time.
            if (handler != null) {
                handler.onRequestFinished(code, callback, start);
            }
            if (code < 200 || code >= 300 || code == 204) {
                if (handler != null) {
                    handler.logRequestFailure(apiRequest, callback, form);
                }
                return new ApiResult<Result>(new HttpStatusException(code, response));
            }
            Result result = callback != null ? callback.parseResponse(response) : null;
            // A cancel that arrives during parsing still discards the parsed result.
            if (cancelled) {
                return new ApiResult<Result>(new RequestAbortedException());
            }
            // onResponse is called only when the callback is itself a BaseRequest.
            if (handler != null && callback instanceof BaseRequest) {
                handler.onResponse((BaseRequest) callback, response, result);
            }
            return new ApiResult<Result>(result);
        } catch (IOException e) {
            // After a cancel, an IOException from the cancelled request is reported as an abort
            // and not logged as a request failure.
            if (cancelled) {
                return new ApiResult<Result>(new RequestAbortedException(e));
            }
            if (handler != null) {
                handler.logRequestFailure(apiRequest, callback, form);
            }
            return new ApiResult<Result>(new ApiException(e));
        } catch (RequestAbortedException e) {
            return new ApiResult<Result>(e);
        } catch (ApiException e) {
            return new ApiResult<Result>(e);
        } catch (RuntimeException | OutOfMemoryError e) {
            // Runtime errors and OutOfMemoryError thrown while sending or parsing are wrapped in
            // ApiException instead of propagating.
            return new ApiResult<Result>(new ApiException(e));
        } finally {
            // The body is closed here only for cancelled calls, and any error while closing is
            // ignored.
            if (response != null && cancelled) {
                try {
                    response.response.body().close();
                } catch (IOException | RuntimeException ignored) {
                }
            }
        }
    }
}
