/*
 * Fetches, through the BaseGetRequest flow, which of the listed question ids the user has
 * collected. It hands the parsed id list to onLoaded after the base success handling.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of the given questions the user has collected; the ids arrive in onLoaded.
 */
public class CollectIdsApi extends BaseGetRequest<ListIdsParam, Object> {

    public CollectIdsApi(List<Integer> questionIds) {
        super(BaseApiUrls.getCollectsUrl(), new ListIdsParam(questionIds));
    }

    @Override
    protected Object parseResponse(ApiResponse response) {
        // The response body is a JSON array of integers, and each one becomes an Integer, in
        // order.
        JsonArray array = JsonUtils.getArray(response);
        List<Integer> ids = new ArrayList<Integer>();
        for (JsonElement element : array) {
            ids.add(element.getAsInt());
        }
        return ids;
    }

    @Override
    protected void onSuccess(Object result) {
        super.onSuccess(result);
        onLoaded(result);
    }

    /**
     * Does nothing here; subclasses override it to receive the List<Integer>.
     */
    protected void onLoaded(Object ids) {
    }

    @Override
    protected String getApiName() {
        return "CollectIdsApi";
    }
}
