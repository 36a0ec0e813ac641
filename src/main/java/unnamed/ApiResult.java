/*
 * Holds one outcome of an API task: a result, an ApiException or an abort, chosen by constructor,
 * with the other fields left null or false.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;

public final class ApiResult<Result> {

    public final boolean success;

    public final boolean aborted;

    public final Result result;

    public final ApiException apiException;

    public final RequestAbortedException abortException;

    /**
     * Marks success even when result is null; success and aborted are never both true.
     */
    public ApiResult(Result result) {
        this.result = result;
        apiException = null;
        success = true;
        aborted = false;
        abortException = null;
    }

    public ApiResult(ApiException apiException) {
        result = null;
        this.apiException = apiException;
        success = false;
        aborted = false;
        abortException = null;
    }

    /**
     * Only this constructor sets aborted.
     */
    public ApiResult(RequestAbortedException abortException) {
        result = null;
        apiException = null;
        success = false;
        aborted = true;
        this.abortException = abortException;
    }

}
