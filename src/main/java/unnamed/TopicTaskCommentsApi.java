package unnamed;

import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;
import com.google.gson.JsonObject;

/**
 * Fetches one page of comments. The string and first int build the URL, and the second int is sent
 * as cursorId.
 */
public final class TopicTaskCommentsApi extends ObjectRequest {
    public TopicTaskCommentsApi(String paramString, int paramInt1, int paramInt2) {
        super(ApiUrls2.getCommentsUrl(paramString, paramInt1), new CommentCursorParams(paramInt2));
    }

    @Override
    protected final String getApiName() {
        return "GetTopicTaskCommentsApi";
    }

    @Override
    protected final Object parseResult(JsonObject paramJsonObject) {
        return JsonParser.fromJson(paramJsonObject, TopicTaskCommentSegment.class);
    }
}
