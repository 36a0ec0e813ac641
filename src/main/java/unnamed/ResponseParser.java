package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;

/**
 * Receives the outcome of a request on the main thread.
 */
public interface ResponseParser<Result> {

    void onSuccess(Result result);

    void onApiError(ApiException e);

    /**
     * True when the error is handled here, so the default handling is skipped.
     */
    boolean onHttpError(HttpStatusException e);
}
