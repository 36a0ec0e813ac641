package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.s.data.misc.MessageStat;

/**
 * Fetches how many inbox messages are unread. The count last seen is kept per user.
 */
public class MessageStatRequest extends ObjectRequest {

    public MessageStatRequest() {
        super(BaseApiUrls.getMessagesStatUrl(), null);
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, MessageStat.class);
    }

    public final void saveMessageStat(MessageStat stat) {
        UniPrefStore.putJsonable(PrefsHelper.getSharedPrefs(), "message.stat", stat);
    }

    @Override
    protected final String getApiName() {
        return "MessageStatApi";
    }
}
