/*
 * Posts a comment on a topic task, identified by topic group and rank id. The body is built from
 * the text by TopicTaskComment.composeComment, and the reply is parsed into a TopicTaskComment.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.TopicTaskComment;
import com.google.gson.JsonObject;

public abstract class PostTopicTaskCommentApi extends JsonObjectBodyRequest {
    public PostTopicTaskCommentApi(String topicGroup, int rankId, String content) {
        super(BaseApiUrls.getCommentsAltUrl(topicGroup, rankId),
                TopicTaskComment.composeComment(content));
    }

    /**
     * Called when the server answers 400, so each subclass decides how to report the rejected
     * comment.
     */
    public abstract void onBadRequest();

    @Override
    protected final String getApiName() {
        return "PostTopicTaskCommentApi";
    }

    @Override
    protected final IJsonable parseResult(JsonObject json) {
        return JsonParser.parseObject(json, TopicTaskComment.class);
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException e) {
        boolean response;
        switch (e.getStatusCode()) {
            // A 400 is reported through onBadRequest and marked handled without reaching the base
            // handler. Every other status goes to the superclass.
            case 400:
                this.onBadRequest();
                response = true;
                break;
            default:
                response = super.handleHttpError(e);
        }

        return response;
    }
}
