package unnamed;

import android.content.Intent;

public final class CollectIntent extends IntentWrapper {
    public CollectIntent(Intent intent) {
        super(intent);
    }

    /**
     * Stores z under the boolean extra "collected".
     */
    public CollectIntent(boolean z) {
        super("do_collect");
        this.intent.putExtra("collected", z);
    }
}
