/*
 * Sends a new feedback order as a request body to the orders URL and, on success, puts the
 * returned topic at the head of the stored topic list, so the list shows it first before any later
 * sync.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.feedback.data.Order;
import com.vallenix.android.s.feedback.data.UserFeedbackTopic;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CreateFeedbackApi extends JsonObjectBodyRequest {
    @Override
    protected final IJsonable parseResult(JsonObject content) {
        return JsonParser.parse(content, UserFeedbackTopic.class);
    }

    @Override
    protected final void onSuccess(Object result) {
        UserFeedbackTopic topic = (UserFeedbackTopic) result;
        super.onSuccess(topic);
        FeedbackStore.getInstance();
        List<UserFeedbackTopic> topics = FeedbackStore.getInstance().getTopics();
        // getTopics can yield null, as this check shows; starting an empty list means the new
        // topic is still saved as a one-element list.
        if (topics == null) {
            topics = new ArrayList();
        }
        topics.add(0, topic);
        FeedbackStore.getInstance().saveTopics(topics);
    }

    public CreateFeedbackApi(Order request) {
        super(BaseApiUrls.getOrdersUrl(), request);
    }

    @Override
    protected final String getApiName() {
        return "CreateFeedbackApi";
    }
}
