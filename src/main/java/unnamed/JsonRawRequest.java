/*
 * Sends an IJsonable, serialized once at construction, as the JSON body of a PUT request that uses
 * a shared default callback as its form.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;

public abstract class JsonRawRequest<JSON extends IJsonable, RESULT> extends BasePutRequest<NoopCallback, RESULT> {
    private String json;

    public JsonRawRequest(String url, JSON json) {
        this(url, json, (ResponseParser)null);
    }

    public JsonRawRequest(String url, JSON json, ResponseParser<RESULT> parser) {
        super(url, DefaultCallbackHolder.defaultCallback, parser);
        this.json = json.writeJson();
    }

    protected final void buildBody(ApiRequest request) {
        super.buildBody(request);
        // Runs after super.buildBody, so the base class's body setup happens first.
        JsonUtils.setJsonBody(request, this.json);
    }
}
