/*
 * Requests texts by an array of ids, which are sent as one comma-joined parameter, and returns a
 * map from id to Text. The class is abstract, so callers subclass it.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.data.question.Text;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public abstract class GetTextApi extends ObjectRequest {
    public GetTextApi(long[] textIds) {
        super(BaseApiUrls.getTextListUrl(), new TextIdArrayParams(textIds));
    }

    @Override
    protected final Object parseResult(JsonObject json) {
        return JsonParser.parseMap(json, new TypeToken<Map<Long, Text>>() {
        });
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException e) {
        // A 404 counts as handled and skips the base error handling. Every other status is passed
        // to the superclass.
        return e.getStatusCode() == 404 ? true : super.handleHttpError(e);
    }

    @Override
    protected final String getApiName() {
        return "GetTextApi";
    }
}
