package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.json.IJsonable;

/**
 * Posts an object as JSON and reads the object the server answers with.
 */
public abstract class PostJsonApi extends JsonBodyRequest {
    @SuppressWarnings("unchecked")
    public PostJsonApi(String url, IJsonable body, ResponseParser parser) {
        super(url, body, parser);
    }

    protected abstract IJsonable parseResult(JsonObject object);

    @Override
    protected Object parseResponse(ApiResponse response) {
        return parseResult(JsonUtils.getObject(response));
    }
}
