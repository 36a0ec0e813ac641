/*
 * Sends JSON text as a POST body, using a shared default callback as the form. The IJsonable
 * constructors serialize through writeJson once, at construction; the String constructors use the
 * text as given. buildBody chooses one of three encodings from two overridable flags.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;

public abstract class JsonBodyRequest<JSON extends IJsonable, RESULT> extends BodyRequest<NoopCallback, RESULT> {
    private String json;

    public JsonBodyRequest(String url, JSON json) {
        this(url, json, (ResponseParser)null);
    }

    public JsonBodyRequest(String url, JSON json, ResponseParser<RESULT> parser) {
        super(url, DefaultCallbackHolder.defaultCallback, parser);
        // Serialized here, so changes made to the object after construction are not sent.
        this.json = json.writeJson();
    }

    public JsonBodyRequest(String url, String json) {
        // The byte argument only selects the private overload, which passes a null parser.
        this(url, json, (byte)0);
    }

    private JsonBodyRequest(String url, String json, byte dummy) {
        super(url, DefaultCallbackHolder.defaultCallback, (ResponseParser)null);
        this.json = json;
    }

    public void buildBody(ApiRequest request) {
        super.buildBody(request);
        // usesCompressedBody matters only when usesAlternateBody is true; with both at their false
        // defaults, the body is plain JSON.
        if(this.usesAlternateBody()) {
            if(this.usesCompressedBody()) {
                JsonUtils.setCompressedBody(request, this.json);
            } else {
                JsonUtils.setAlternateBody(request, this.json);
            }
        } else {
            JsonUtils.setJsonBody(request, this.json);
        }

    }

    public boolean usesAlternateBody() {
        return false;
    }

    public boolean usesCompressedBody() {
        return false;
    }
}
