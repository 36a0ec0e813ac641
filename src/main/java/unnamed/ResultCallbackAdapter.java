/*
 * Gives ResponseParser empty success and API-error callbacks and an HTTP-error callback that
 * returns false, so subclasses override only what they use.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;

public abstract class ResultCallbackAdapter<Result> implements ResponseParser<Result> {
    @Override
    public void onSuccess(Result result) {
    }

    @Override
    public void onApiError(ApiException e) {
    }

    @Override
    public boolean onHttpError(HttpStatusException e) {
        return false;
    }
}
