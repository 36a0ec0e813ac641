/*
 * A POST request with a form body whose response is read as a JSON object and passed to the
 * subclass's parseResult.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.google.gson.JsonObject;

public abstract class ObjectBodyRequest<FORM extends RequestForm, RESULT extends IJsonable> extends BodyRequest{
    protected abstract RESULT parseResult(JsonObject object);

    public ObjectBodyRequest(String url, RequestForm form) {
        // The byte argument only selects the private overload, which passes a null parser.
        this(url, (FORM)form, (byte)0);
    }

    private ObjectBodyRequest(String url, FORM form, byte dummy) {
        super(url, (RequestForm)form, (ResponseParser)null);
    }

    protected final Object parseResponse(ApiResponse response) {
        return this.parseResult(JsonUtils.getObject(response));
    }
}
