/*
 * Network request for one leaderboard, tied to its RankListFragment. It shows a
 * RankLoadingFragment dialog while running and ends the pull-to-refresh indicator on both failure
 * and success. Successful results go to showRanks; the base RanksApi receives the URL, phase id,
 * result class and type token.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;
import com.google.gson.reflect.TypeToken;

final class RankLoader extends RanksApi {
    final RankListFragment owner;

    RankLoader(final RankListFragment owner, final String rankUrl, final int phaseId, 
    		final Class ranksClassName, final TypeToken typeToken) {
        super(rankUrl, phaseId, ranksClassName, typeToken);
        this.owner = owner;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        this.owner.controller.showDialog(RankLoadingFragment.class, null);
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        this.owner.controller.dismissDialog(RankLoadingFragment.class);
    }

    @Override
    protected final void onFailed(ApiException ex) {
        super.onFailed(ex);
        this.owner.ptrFrame.refreshComplete();
    }

    @Override
    protected final void onSuccess(final Object result) {
        // The cast relies on the base parsing into a BaseRanks subtype, as the ranks class passed
        // to the constructor requires.
        final BaseRanks ranks = (BaseRanks) result;
        super.onSuccess(ranks);
        // The indicator is reset before showRanks, so it stops before any list rebuilding starts.
        this.owner.ptrFrame.refreshComplete();
        this.owner.showRanks(ranks);
    }
}
