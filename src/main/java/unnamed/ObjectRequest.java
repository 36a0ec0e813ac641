package unnamed;

import com.google.gson.JsonObject;

public abstract class ObjectRequest<FORM extends RequestForm, RESULT> extends PostRequest<FORM, RESULT> {
    public abstract RESULT parseResult(JsonObject object);

    public ObjectRequest(String url, FORM form) {
        // The byte selects the constructor that passes a null parser up the chain.
        this(url, form, (byte)0);
    }

    private ObjectRequest(String url, FORM form, byte dummy) {
        super(url, form, (byte)0);
    }

    protected final RESULT parseResponse(ApiResponse response) {
        // The response must be a top-level JSON object.
        return this.parseResult(JsonUtils.getObject(response));
    }
}
