package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.exception.NoNetworkException;
import com.vallenix.android.common.exception.RequestAbortedException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Root of the API requests. The HTTP method comes from createTask(); the sync forms (syncCall,
 * request..., and execute off the main thread) run on the calling thread, return the result and
 * throw the failure, the async forms (call, and execute on the main thread) run on a worker
 * thread and report on the main thread. Either way the hooks
 * onStart, onSuccess or onFailed, and onFinish run, and a TaskRegistry context cancels the
 * request with its task pool.
 */
public abstract class BaseRequest<FORM extends RequestForm, RESULT> extends ApiTaskCallback<RESULT>
        implements CancellableTask<RESULT> {

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "api");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler mainHandler;

    protected final String url;

    protected final FORM form;

    protected final ApiTaskCallback<RESULT> parser;

    private final ResponseParser<RESULT> responseParser;

    private volatile TaskHandle<RESULT> task;

    private volatile boolean cancelled;

    private volatile boolean fromCache;

    private volatile boolean skipCache;

    protected boolean failed;

    /** Set once a result has reached onSuccess. */
    protected boolean finished;

    private volatile RESULT data;

    private boolean notFoundUnhandled;

    public BaseRequest(String url, RequestForm form) {
        this(url, form, (ResponseParser<RESULT>) null);
    }

    @SuppressWarnings("unchecked")
    public BaseRequest(String url, RequestForm form, ResponseParser<RESULT> responseParser) {
        this.url = url;
        this.form = (FORM) form;
        this.responseParser = responseParser;
        this.parser = this;
    }

    protected abstract TaskHandle<RESULT> createTask();

    @Override
    protected String getApiName() {
        return getClass().getSimpleName();
    }

    /**
     * The URL with the client parameters that the error handler adds.
     */
    @Override
    protected String buildUrl(String url) {
        BaseApiErrorHandler handler = BaseApiErrorHandler.instance;
        return handler != null ? handler.appendCommonParams(this, url) : url;
    }

    @Override
    protected RESULT parseResponse(ApiResponse response) {
        return null;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * The dialog an async call shows in its activity while it runs; null for none.
     */
    protected Class<?> getLoadingDialogClass() {
        return null;
    }

    protected void onStart() {
    }

    protected void onSuccess(RESULT result) {
    }

    protected void onFailed(ApiException e) {
    }

    /**
     * A list request succeeded without a list (its onSuccess is not called then).
     */
    protected void onNoResult() {
    }

    /**
     * The request failed, with an API error or without a usable result; not when cancelled.
     */
    protected void onFailed() {
    }

    protected void onAborted(RequestAbortedException e) {
    }

    /**
     * Called with each result fetched from the server, before onSuccess.
     */
    protected void saveCache(RESULT result) {
    }

    /**
     * True when running out of memory is handled here, so no failure is reported.
     */
    protected boolean onOutOfMemory() {
        return false;
    }

    /**
     * True when this status needs none of the error handler's default reactions.
     */
    protected boolean isStatusErrorIgnored(HttpStatusException e) {
        return false;
    }

    protected void onFinish() {
    }

    /**
     * A 404 status; an override handles it, which ends the failure there.
     */
    protected void onNotFound() {
        notFoundUnhandled = true;
    }

    /**
     * True when the status is handled here, which ends the failure (no onFailed); otherwise the
     * error handler's default applies. A 404 goes to onNotFound.
     */
    protected boolean handleHttpError(HttpStatusException e) {
        if (e.getStatusCode() == 404) {
            onNotFound();
            return !notFoundUnhandled;
        }
        return false;
    }

    /**
     * The result this request last delivered, or null.
     */
    public final RESULT getData() {
        return data;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
        TaskHandle<RESULT> current = task;
        if (current instanceof BaseApiTask) {
            ((BaseApiTask<RESULT>) current).cancel();
        }
    }

    /**
     * The class whose cache answers a cacheable request; null reads no cache.
     */
    protected Class<? extends Object> getCacheClass() {
        return getClass();
    }

    /**
     * A cacheable request answers from its cache when that holds a result, and saves what it
     * fetches; one with bundled data falls back to it when the fetch fails.
     */
    @SuppressWarnings("unchecked")
    private ApiResult<RESULT> runTask() {
        if (!skipCache && this instanceof CacheableApi && getCacheClass() != null) {
            Object cached = ((CacheableApi) this).loadCache();
            fromCache = cached != null;
            if (cached != null) {
                return new ApiResult<RESULT>((RESULT) cached);
            }
        }
        TaskHandle<RESULT> handle = createTask();
        handle.setCallback(parser);
        task = handle;
        if (cancelled) {
            return new ApiResult<RESULT>(new RequestAbortedException());
        }
        ApiResult<RESULT> result = handle.execute();
        if (!result.success && !result.aborted && this instanceof CachedDataSource) {
            Object fallback = ((CachedDataSource) this).loadDefault();
            if (fallback != null) {
                fromCache = true;
                return new ApiResult<RESULT>((RESULT) fallback);
            }
        }
        return result;
    }

    private static TaskPool poolOf(TaskCallback context) {
        return context instanceof TaskRegistry ? ((TaskRegistry) context).getTaskPool() : null;
    }

    /**
     * The failure path: the error handler's default reactions, then onFailed (not for a status
     * handleHttpError handled). Overridable.
     */
    protected void onError(ApiException e) {
        failed = true;
        if (e.getCause() instanceof OutOfMemoryError && onOutOfMemory()) {
            return;
        }
        BaseApiErrorHandler handler = BaseApiErrorHandler.instance;
        if (e instanceof HttpStatusException) {
            HttpStatusException statusException = (HttpStatusException) e;
            boolean handledStatus = handleHttpError(statusException);
            if (statusException.getStatusCode() == 204 && (!handledStatus || this instanceof ObjectListRequest)) {
                // no content: a success without a result (a list's onNoResult), unless the request handled it
                failed = false;
                deliver(new ApiResult<RESULT>((RESULT) null));
                return;
            }
            if (handledStatus) {
                // a status the request handled ends there
                return;
            }
            boolean handled = isStatusErrorIgnored(statusException)
                    || (responseParser != null && responseParser.onHttpError(statusException));
            if (!handled && handler != null) {
                handler.onHttpStatusError(this, statusException);
            }
        } else if (handler != null) {
            if (e instanceof NoNetworkException) {
                handler.onNetworkUnavailable(this);
            } else if (e.getCause() instanceof IOException) {
                handler.onNetworkError();
            }
        }
        onFailed(e);
        onFailed();
        if (responseParser != null) {
            responseParser.onApiError(e);
        }
    }

    private void deliver(ApiResult<RESULT> result) {
        if (result.success && !cancelled) {
            if (!fromCache && result.result != null) {
                saveCache(result.result);
            }
            data = result.result;
            finished = true;
            if (result.result == null && this instanceof ObjectListRequest) {
                onNoResult();
            } else {
                onSuccess(result.result);
            }
            if (responseParser != null) {
                responseParser.onSuccess(result.result);
            }
        } else if (result.aborted || cancelled) {
            failed = true;
            onAborted(result.abortException != null ? result.abortException : new RequestAbortedException());
            if (!cancelled) {
                onFailed();
            }
        } else {
            onError(result.apiException);
        }
    }

    @Override
    public RESULT execute(TaskCallback context) {
        return execute(context, true);
    }

    /**
     * Called on the main thread, the request runs as call() does and this returns null at once.
     */
    public RESULT execute(TaskCallback context, boolean showDialog) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call(context, showDialog);
            return null;
        }
        return runSync(context);
    }

    private RESULT runSync(TaskCallback context) {
        TaskPool pool = poolOf(context);
        if (pool != null) {
            pool.add(this);
        }
        try {
            onStart();
            ApiResult<RESULT> result = runTask();
            deliver(result);
            if ((result.success || !failed) && !cancelled) {
                return result.result;
            }
            if (result.aborted || cancelled) {
                throw result.abortException != null ? result.abortException : new RequestAbortedException();
            }
            throw result.apiException;
        } finally {
            onFinish();
            if (pool != null) {
                pool.remove(this);
            }
        }
    }

    /**
     * As execute, past the cache, which the reply then replaces.
     */
    public RESULT sync() {
        skipCache = true;
        return execute(null);
    }

    public RESULT syncCall(TaskCallback context) {
        return runSync(context);
    }

    public RESULT syncCall(TaskCallback context, boolean showDialog) {
        return runSync(context);
    }

    public RESULT request(TaskCallback context) {
        return runSync(context);
    }

    public RESULT request() {
        return runSync(null);
    }

    /**
     * Runs on a worker thread; the hooks run on the main thread.
     */
    public void call(TaskCallback context) {
        call(context, true);
    }

    /**
     * With showDialog, the loading dialog (getLoadingDialogClass) shows in the activity meanwhile.
     */
    public void call(TaskCallback context, boolean showDialog) {
        final TaskPool pool = poolOf(context);
        if (pool != null) {
            pool.add(this);
        }
        final Class<?> dialogClass = showDialog && context instanceof TaskRegistry ? getLoadingDialogClass() : null;
        final TaskRegistry registry = dialogClass != null ? (TaskRegistry) context : null;
        if (registry != null) {
            registry.register(dialogClass);
        }
        onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ApiResult<RESULT> result = runTask();
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            deliver(result);
                        } finally {
                            if (registry != null) {
                                registry.unregister(dialogClass);
                            }
                            onFinish();
                            if (pool != null) {
                                pool.remove(BaseRequest.this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Without a callback, as call(null). With one, the request goes out through HttpClients.enqueue,
     * which hands the callback the response or the transport failure (the hooks do not run).
     */
    public void executeAsync(ApiCallback callback) {
        if (callback == null) {
            call(null);
            return;
        }
        BaseApiTask<RESULT> handle = (BaseApiTask<RESULT>) createTask();
        handle.setCallback(parser);
        ApiRequest request = handle.createRequest();
        buildBody(request);
        HttpClients.enqueue(HttpClients.getDefaultClient(), request, callback);
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
