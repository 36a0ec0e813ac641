/*
 * Fragment pager adapter whose pages are question ranges supplied by a PageRangeFactory. Each
 * page's fragment is built by the factory from that page's range and the exercise id.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SolutionPagerAdapter extends FragmentPagerBase implements
		PageFragmentProvider {
	public SolutionPagerAdapter(FragmentManager fm, long exerciseId,
			PageRangeFactory factory) {
		super(fm);
		this.exerciseId = exerciseId;
		// The factory is required, because refreshPageRanges reads from it straight away.
		if (factory == null) {
			throw new RuntimeException();
		}
		this.factory = factory;
		refreshPageRanges();
	}

	public PageRangeFactory factory;
	public List<PageRange> pageRanges;
	public long exerciseId;

	public final void refreshPageRanges() {
		pageRanges = factory.getPageRanges();
	}

	@Override
	public final int findPageIndex(int questionIndex) {
		// Scans the ranges in order and returns the first one that contains the question, or 0 if
		// none does. For example, with ranges [0,2] and [3,3], question 3 gives 1 and question 9
		// gives 0.
		for (int i = 0; i < pageRanges.size(); i++) {
			PageRange pageRange = pageRanges.get(i);
			if (pageRange.start <= questionIndex
					&& questionIndex <= pageRange.end) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getPageStart(int position) {
		return pageRanges.get(position).start;
	}

	public boolean isPageEnabled(int position) {
		return true;
	}

	@Override
	public Fragment getItem(int position) {
		return factory.createFragment(pageRanges.get(position), exerciseId);
	}

	@Override
	public int getCount() {
		return pageRanges.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager rebuild every page when the adapter's data changes.
		return POSITION_NONE;
	}

}
