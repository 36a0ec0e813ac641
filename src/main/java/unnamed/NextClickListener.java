/*
 * Next button handler that passes the checkbox's checked state to the guide callback when one is
 * set.
 */
package unnamed;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    final GuideFragment owner;
    NextClickListener(GuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onContinue(owner.knowCheckbox.isChecked());
        }
    }

}
