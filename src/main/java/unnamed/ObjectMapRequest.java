/*
 * Reads a GET response whose body is a JSON object, parses each member value with parseItem into a
 * map keyed by member name, and returns whatever list buildList makes from that map.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.json.IJsonable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import lombok.SneakyThrows;

public abstract class ObjectMapRequest<FORM extends RequestForm, ITEM extends IJsonable> extends BaseGetRequest {
    protected abstract ITEM parseItem(JsonObject object);

    /**
     * Transform the map result to a list.
     */
    protected abstract List<ITEM> buildList(Map<String, ITEM> map);

    public ObjectMapRequest(String url, RequestForm form) {
        this(url, (FORM)form, (byte)0);
    }

    private ObjectMapRequest(String url, FORM form, byte dummy) {
        // The byte argument selects the BaseGetRequest constructor that passes a null parser.
        super(url, (RequestForm)form, (byte)0);
    }

    protected final Object parseResponse(ApiResponse response) {
        return this.parseMap(response);
    }

    @SneakyThrows
    private List<ITEM> parseMap(ApiResponse response) {
        JsonObject object = JsonUtils.getObject(response);
        // A HashMap does not keep the JSON member order, so buildList must impose any order it
        // needs.
        HashMap map = new HashMap();
        Iterator iterator = object.entrySet().iterator();

        while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            try {
                // A member value that is JSON null or not an object fails the whole response with
                // DecodeResponseException.
                map.put(entry.getKey(), this.parseItem(((JsonElement)entry.getValue()).getAsJsonObject()));
            } catch (Exception e) {
                throw new DecodeResponseException(e);
            }
        }
        return this.buildList(map);
    }
}
