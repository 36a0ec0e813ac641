/*
 * Requests the inbox from the messages URL with no parameters and parses each JSON item as a
 * UserMessage. saveMessages writes a list of messages to the shared preferences returned by
 * PrefsHelper.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.misc.UserMessage;

import java.util.List;

/**
 * Fetches the inbox. The list as last seen, with its read states, is kept per user.
 */
public class MessageListRequest extends ObjectListRequest {

    public MessageListRequest() {
        super(BaseApiUrls.getMessagesUrl(), null);
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, UserMessage.class);
    }

    public final void saveMessages(List<UserMessage> messages) {
        // Stored under the "messages" key; the TypeToken gives Gson the element type needed to
        // write the generic list.
        UniPrefStore.putList(PrefsHelper.getSharedPrefs(), "messages", messages, new TypeToken<List<UserMessage>>() {
        });
    }

    @Override
    protected final String getApiName() {
        return "MessageListApi";
    }
}
