/*
 * Sends a user comment as a JSON body to the comments URL of one feedback order and parses the
 * reply as an Order. On success it saves that order in the feedback store and updates the matching
 * topic from it.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.feedback.data.Order;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;
import com.google.gson.JsonObject;

public final class UpdateFeedbackApi extends JsonObjectBodyRequest {

    public UpdateFeedbackApi(final long feedbackId, final UserFeedbackComment userComment) {
        super(BaseApiUrls.getOrderCommentsUrl(feedbackId), userComment);
    }

    @Override
    protected final String getApiName() {
        return "UpdateFeedbackApi";
    }

    @Override
    protected final IJsonable parseResult(final JsonObject json) {
        return JsonParser.parse(json, Order.class);
    }

    @Override
    protected final void onSuccess(final Object result) {
        final Order feedback = (Order)result;
        // The base success handling runs before the store writes. The order is saved under the id
        // from the response, not under the constructor's feedbackId.
        super.onSuccess(feedback);
        FeedbackStore.getInstance();
        FeedbackStore.saveOrder(feedback.getId(), feedback);
        FeedbackStore.getInstance().updateTopicFromOrder(feedback);
    }
}
