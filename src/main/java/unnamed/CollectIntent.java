/*
 * Wraps an Intent with the action "do_collect" that carries a collected flag.
 */
package unnamed;

import android.content.Intent;

public final class CollectIntent extends IntentWrapper {
    /**
     * Wraps an intent that has already been received, so its extras can be read.
     */
    public CollectIntent(Intent intent) {
        super(intent);
    }

    /**
     * Stores collected under the boolean extra "collected".
     */
    public CollectIntent(boolean collected) {
        super("do_collect");
        this.intent.putExtra("collected", collected);
    }
}
