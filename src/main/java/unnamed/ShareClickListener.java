/*
 * Share entry action: it calls onShare when a listener is set, then always dismisses, so with no
 * listener the tap only closes the dialog.
 */
package unnamed;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final TopicDetailMoreDialog owner;

    ShareClickListener(final TopicDetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onShare();
        }

        this.owner.dismiss();
    }
}
