/*
 * Fetches one feedback order by id and caches it per order through FeedbackStore. After a
 * successful fetch the order also updates its topic's time and read state in the stored topic
 * list; loadCache and saveCache read and write the same per-order key.
 */
package unnamed;

import com.vallenix.android.s.feedback.data.Order;
import com.google.gson.JsonObject;

public class GetFeedbackDetailApi extends ObjectRequest implements CacheableApi {

    /**
     * Needed by the cache methods, which key stored orders by this id.
     */
    private long orderId;

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, Order.class);
    }

    @Override
    public final Object loadCache() {
        FeedbackStore.getInstance();
        return FeedbackStore.loadOrder(this.orderId);
    }

    @Override
    protected void onSuccess(Object result) {
        Order order = (Order) result;
        super.onSuccess(order);
        FeedbackStore.getInstance().updateTopicFromOrder(order);
    }

    @Override
    public final void saveCache(Object result) {
        Order order = (Order) result;
        FeedbackStore.getInstance();
        FeedbackStore.saveOrder(this.orderId, order);
    }

    public GetFeedbackDetailApi(long orderId) {
        super(BaseApiUrls.getOrderUrl(orderId), null);
        this.orderId = orderId;
    }

    @Override
    protected final String getApiName() {
        return "GetFeedbackDetailApi";
    }
}
