/*
 * Wraps an Intent with the action "update.message" that carries a user message as JSON text.
 */
package unnamed;

import android.content.Intent;

import com.vallenix.android.s.data.misc.UserMessage;

public final class UpdateMessageIntent extends IntentWrapper {
    public UpdateMessageIntent(Intent intent) {
        super(intent);
    }

    public UpdateMessageIntent(UserMessage userMessage) {
        super("update.message");
        // The message travels as its JSON string, so receivers must parse it back into a
        // UserMessage.
        this.intent.putExtra("user_message", userMessage.writeJson());
    }
}
