/*
 * Click listener that toggles the guide page's checkbox, but only while the page has a callback.
 */
package unnamed;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {
    final GuideFragment owner;
    CheckClickListener(GuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null) {
            owner.knowCheckbox.toggle();
        }
    }

}
