/*
 * Fetches the report of a jam and parses it as an ExerciseReport. An HTTP 204 reply is routed to
 * onNoContent, which subclasses must implement.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.uni.data.exercise.ExerciseReport;
import com.google.gson.JsonObject;

public abstract class JamStatusApi extends ObjectRequest {
    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, ExerciseReport.class);
    }

    public JamStatusApi(int jamId) {
        super(BaseApiUrls.getJamReportsUrl(jamId), null);
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException e) {
        boolean handled;
        // A 204 is reported as handled, so the parent's error handling never sees it. Every other
        // status goes to the parent, and its result is returned.
        if (e.getStatusCode() == 204) {
            this.onNoContent();
            handled = true;
        } else {
            handled = super.handleHttpError(e);
        }
        return handled;
    }

    public abstract void onNoContent();

    @Override
    protected final String getApiName() {
        return "GetJamStatusApi";
    }
}
