/*
 * Fetches the user's feedback topics and caches the whole list in FeedbackStore. It also handles
 * sync entries: when a key matches the reply pattern, its value is compared with the one last
 * stored in the user's sync table, and a different value starts a forced feedback sync and is then
 * stored.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.feedback.data.UserFeedbackTopic;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Pattern;

public class ListFeedbackApi extends ObjectListRequest implements SyncEntryHandler, CacheableApi {
    /**
     * Used with matches(), so the whole key must equal this path.
     */
    private static final Pattern replyPattern = Pattern.compile("/im/kf/reply");

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, UserFeedbackTopic.class);
    }

    @Override
    public Object loadCache() {
        // Routed through getCachedTopics, which the subclass in FeedbackHelper overrides to skip
        // the cache when forcing.
        return getCachedTopics();
    }

    @Override
    public final void saveCache(Object results) {
        List<UserFeedbackTopic> topics = (List) results;
        FeedbackStore.getInstance().saveTopics(topics);
    }

    public ListFeedbackApi() {
        super(BaseApiUrls.getOrderInfosUrl(), null);
    }

    @Override
    public final Pattern getPattern() {
        return replyPattern;
    }

    // A changed reply entry triggers a forced feedback sync
    @Override
    public final void handle(long start, int page, ResourceSyncEntry entry) {
        String key = entry.getKey();
        String value = entry.getValue();
        if (replyPattern.matcher(key).matches()) {
            String oldValue = UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey());
            // A missing old value counts as changed, so the first matching entry always triggers a
            // sync.
            if (!value.equals(oldValue)) {
                FeedbackHelper.getInstance().syncFeedback(true);
                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
            }
        }
    }

    public List<UserFeedbackTopic> getCachedTopics() {
        return FeedbackStore.getInstance().getTopics();
    }

    @Override
    protected final String getApiName() {
        return "ListFeedbackApi";
    }
}
