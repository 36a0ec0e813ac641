package unnamed;

import com.vallenix.android.json.IJsonable;

/**
 * Posts a data object as JSON and reads the JSON object answer; see JsonObjectBodyRequest.
 */
public abstract class JsonableBodyRequest extends JsonObjectBodyRequest {

    public JsonableBodyRequest(String url, IJsonable json) {
        super(url, json);
    }
}
