package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.s.data.misc.MessageDetail;

/**
 * Fetches one message's detail, which also marks it read on the server, and keeps it per user;
 * commit drops the kept copy once the message is removed.
 */
public class ExerciseCommitApi extends ObjectRequest {
    private final int messageId;

    public ExerciseCommitApi(int messageId) {
        super(BaseApiUrls.getMessageDetailUrl(messageId), null);
        this.messageId = messageId;
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        MessageDetail detail = JsonParser.parse(jsonObject, MessageDetail.class);
        if (detail != null) {
            UniPrefStore.putJsonable(PrefsHelper.getSharedPrefs(), getKey(), detail);
        }
        return detail;
    }

    public final void commit() {
        UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), getKey());
    }

    private String getKey() {
        return UniPrefStore.joinIntKey("message.detail", messageId);
    }

    @Override
    protected final String getApiName() {
        return "MessageDetailApi";
    }
}
