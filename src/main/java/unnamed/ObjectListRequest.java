/*
 * Reads a GET response whose body is a JSON array of objects into a list, calling the subclass's
 * parseItem for each element.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.json.IJsonable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public abstract class ObjectListRequest<FORM extends RequestForm, ITEM extends IJsonable> extends BaseGetRequest {
    protected abstract ITEM parseItem(JsonObject object);

    public ObjectListRequest(String url, RequestForm form) {
        this(url, (FORM)form, (byte)0);
    }

    private ObjectListRequest(String url, FORM form, byte dummy) {
        // The byte argument selects the BaseGetRequest constructor that passes a null parser.
        super(url, (RequestForm)form, (byte)0);
    }

    protected final Object parseResponse(ApiResponse response) {
        return this.parseList(response);
    }

    @SneakyThrows
    private List<ITEM> parseList(ApiResponse response) {
        JsonArray array = JsonUtils.getArray(response);
        ArrayList list = new ArrayList();

        for(int i = 0; i < array.size(); ++i) {
            try {
                // JSON nulls become null entries at the same index, so the list size always equals
                // the array size.
                if(array.get(i).isJsonNull()) {
                    list.add((Object)null);
                } else {
                    // A non-null element that is not an object makes getAsJsonObject throw, which
                    // fails the whole list with DecodeResponseException.
                    list.add(this.parseItem(array.get(i).getAsJsonObject()));
                }
            } catch (Exception e) {
                throw new DecodeResponseException(e);
            }
        }
        return list;
    }
}
