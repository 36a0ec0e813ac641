/*
 * Prefetcher over a fixed array of question ids that share one group key. The ids are the keys
 * themselves, so with a positive key, the group search covers the whole list.
 */
package unnamed;

import com.vallenix.android.common.activity.FbActivity;

import java.util.ArrayList;
import java.util.List;

public final class GroupedSolutionPrefetcher extends ListPrefetcher {
	private int groupKey;

	public GroupedSolutionPrefetcher(FbActivity activity, int[] ids,
			int groupKey) {
		super(activity, CollectionUtils.toList(ids), null);
		this.groupKey = groupKey;
	}

	@Override
	public final List<Integer> computeIds() {
		// Rebuilt on every refreshIds so that it always has one entry per key.
		groupKeys = new ArrayList<Integer>(keys.size());
		for (int i = 0; i < keys.size(); i++) {
			groupKeys.add(groupKey);
		}
		return keys;
	}
}
