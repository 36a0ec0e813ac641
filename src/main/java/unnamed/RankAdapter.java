/*
 * List adapter that hands all data and views back to its RankListFragment. It reports zero rows
 * until the fragment's stored ranks carry a non-negative cache time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class RankAdapter extends BaseAdapter {
	final RankListFragment owner;

	public RankAdapter(final RankListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		// Reads owner.ranks directly. This only works after showRanks has stored a non-null
		// result, which is also when the fragment creates this adapter.
		return this.owner.ranks.getCacheTime() >= 0 ? this.owner
				.getRankItems().length : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.owner.getRankItems()[position];
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids follow row order rather than identifying an
		// entry.
		return position;
	}

	@Override
	public final View getView(int position, View rankView, ViewGroup parent) {
		return this.owner.getItemView(position, rankView, parent);
	}
}
