/*
 * Unsubscribe entry action: it calls onUnsubscribe when a listener is set, then dismisses the
 * dialog either way.
 */
package unnamed;

import android.view.View;

final class UnsubscribeClickListener implements View.OnClickListener {
    final TopicDetailMoreDialog owner;

    UnsubscribeClickListener(final TopicDetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onUnsubscribe();
        }

        this.owner.dismiss();
    }
}
