/*
 * Wraps an Intent with the action "update_collect" and no extras.
 */
package unnamed;

import android.content.Intent;

public final class UpdateCollectIntent extends IntentWrapper {
    public UpdateCollectIntent(Intent intent) {
        super(intent);
    }

    public UpdateCollectIntent() {
        super("update_collect");
    }
}
