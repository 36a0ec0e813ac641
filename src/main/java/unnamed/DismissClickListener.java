/*
 * Click listener that closes its TopicDetailMoreDialog; the dialog attaches it to its root
 * container, so a tap there dismisses the dialog.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final TopicDetailMoreDialog owner;

    DismissClickListener(final TopicDetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
