/*
 * Progress dialog fragment for feedback submission. It listens for a local update.dialog.message
 * broadcast and shows the message from the broadcast's args in its progress view, passing other
 * intents to the parent handler. Cancelling the dialog sets the submit activity's cancelled flag.
 */
package unnamed;

import android.content.DialogInterface;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.ui.ProgressView;
import com.vallenix.android.s.feedback.activity.FeedbackSubmitActivity;

import info.app.resources.R;

public class SubmitFeedbackDialog extends ContainerFragment {
    @Override
    public final LocalBroadcastRegistry getHelper() {
        return new LocalBroadcastRegistry().addReceiver("update.dialog.message", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // getAction() must not be null for this comparison.
        if (intent.getAction().equals("update.dialog.message")) {
            Bundle args = new IntentWrapper(intent).getArgs();
            ((ProgressView) getDialog().findViewById(R.id.progress_view)).setMessage(args.getString("message"));
            return;
        }
        super.handleIntent(intent);
    }

    @Override
    protected final String getLoadingMessage() {
        return getResources().getString(R.string.submitting);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        FeedbackSubmitActivity.setCancelled(true);
    }
}
