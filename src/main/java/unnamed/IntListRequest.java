/*
 * Parses a GET response whose body is a JSON array into a List of Integer, one entry for each
 * element, in order.
 */
package unnamed;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public abstract class IntListRequest<FORM extends RequestForm> extends BaseGetRequest {
    public IntListRequest(String url, RequestForm form) {
        super(url, form);
    }

    protected final Object parseResponse(ApiResponse response) {
        return parseIntList(response);
    }

    @SneakyThrows
    private static List<Integer> parseIntList(ApiResponse response) {
        JsonArray array = JsonUtils.getArray(response);
        ArrayList list = new ArrayList();

        for(int i = 0; i < array.size(); ++i) {
            try {
                // An element that can't be read as an int, such as JSON null or a non-numeric
                // string, fails the whole response with DecodeResponseException.
                list.add(Integer.valueOf(array.get(i).getAsInt()));
            } catch (Exception e) {
                throw new DecodeResponseException(e);
            }
        }

        return list;
    }
}
