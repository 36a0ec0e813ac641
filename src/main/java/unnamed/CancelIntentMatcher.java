package unnamed;

import android.content.Intent;

/**
 * The "DIALOG_CANCELED" broadcast a dialog sends when it is cancelled.
 */
public final class CancelIntentMatcher extends DialogIntent {

    public CancelIntentMatcher(Intent intent) {
        super(intent);
    }

    public CancelIntentMatcher(BaseDialogFragment dialog) {
        super("DIALOG_CANCELED", dialog.getComponentHash(), dialog.getClass());
    }
}
