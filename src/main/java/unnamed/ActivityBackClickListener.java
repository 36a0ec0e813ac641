/*
 * Click listener that turns a click into a back press on the owning page's activity, which must be
 * an FbActivity.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.common.activity.FbActivity;

final class ActivityBackClickListener implements View.OnClickListener {
    final BackHandlerFragment owner;

    ActivityBackClickListener(BackHandlerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((FbActivity) owner.getActivity()).onBackPressed();
    }
}
