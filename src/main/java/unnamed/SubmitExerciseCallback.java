package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;

/**
 * What a submit reports back: the report on success, onAlreadySubmitted when the server answers
 * 410 (submitted elsewhere), onFailed otherwise. The calls arrive on the main thread.
 */
public abstract class SubmitExerciseCallback implements ResponseParser<Object> {

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    public abstract void onSuccess(Object data);

    public void onFailed(ApiException e) {
    }

    protected void onAlreadySubmitted() {
    }

    @Override
    public final void onApiError(final ApiException e) {
        if (e instanceof HttpStatusException && ((HttpStatusException) e).getStatusCode() == 410) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailed(e);
            }
        });
    }

    @Override
    public final boolean onHttpError(HttpStatusException e) {
        if (e.getStatusCode() == 410) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onAlreadySubmitted();
                }
            });
            return true;
        }
        return false;
    }
}
