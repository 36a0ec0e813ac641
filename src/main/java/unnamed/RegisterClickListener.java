/*
 * Register button action for trial users in the rank footer. It logs a register click under the
 * page name, then opens login with "toplist".
 */
package unnamed;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final RankListFragment owner;

    RegisterClickListener(final RankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FrogTracker.getInstance().logPhaseClick(this.owner.getPageName(), "register");
        Navigator.startLogin(this.owner.getActivity(), "toplist");
    }
}
