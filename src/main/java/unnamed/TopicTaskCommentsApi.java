/*
 * Fetches one page of comments for the item named by type and id, paging by cursorId with a limit
 * of 15, and parses the page into a TopicTaskCommentSegment.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;
import com.google.gson.JsonObject;

public final class TopicTaskCommentsApi extends ObjectRequest {
    public TopicTaskCommentsApi(String type, int id, int cursorId) {
        super(BaseApiUrls.getCommentsUrl(type, id), new CommentCursorParams(cursorId));
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTaskCommentsApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, TopicTaskCommentSegment.class);
    }
}
