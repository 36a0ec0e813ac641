/*
 * Turns a GET response whose body is a JSON array into a list by passing each element to the
 * subclass's parseItem.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public abstract class ItemListRequest<FORM extends RequestForm, ITEM> extends BaseGetRequest {
    protected abstract ITEM parseItem(JsonElement element);

    public ItemListRequest(String url, RequestForm form) {
        super(url, form);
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
                // the array size; for example, [a, null, b] gives [A, null, B].
                if(array.get(i).isJsonNull()) {
                    list.add((Object)null);
                } else {
                    list.add(this.parseItem(array.get(i)));
                }
            } catch (Exception e) {
                // An exception from any single parseItem call fails the whole list.
                throw new DecodeResponseException(e);
            }
        }
        return list;
    }
}
