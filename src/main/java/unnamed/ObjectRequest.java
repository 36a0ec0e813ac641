package unnamed;

import com.google.gson.JsonObject;

public abstract class ObjectRequest<FORM extends RequestForm, RESULT> extends BaseGetRequest<FORM, RESULT> {
    protected abstract RESULT parseResult(JsonObject object);

    public ObjectRequest(String url, FORM form) {
        // The byte selects the constructor that passes a null parser up the chain.
        this(url, form, (byte)0);
    }

    private ObjectRequest(String url, FORM form, byte dummy) {
        super(url, form, (byte)0);
    }

    protected final RESULT parseResponse(ApiResponse response) {
        // The response must be a top-level JSON object.
        return this.parseResult(JsonParser.parse(parseBody(JsonUtils.readString(response))));
    }

    /**
     * The body text before it is read as JSON; the text itself unless overridden.
     */
    protected String parseBody(String body) {
        return body;
    }
}
