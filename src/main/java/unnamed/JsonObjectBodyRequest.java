/*
 * A JSON-body POST request whose response body is read as a JSON object and passed to the
 * subclass's parseResult.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.google.gson.JsonObject;

public abstract class JsonObjectBodyRequest<JSON extends IJsonable, RESULT extends IJsonable> extends JsonBodyRequest{
    protected abstract RESULT parseResult(JsonObject object);

    public JsonObjectBodyRequest(String url, IJsonable json) {
        this(url, json, (ResponseParser)null);
    }

    public JsonObjectBodyRequest(String url, IJsonable json, ResponseParser parser) {
        super(url, json, parser);
    }

    protected final Object parseResponse(ApiResponse response) {
        return this.parseResult(JsonUtils.getObject(response));
    }
}
