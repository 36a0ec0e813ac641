/*
 * Adds one page after all the ranges, at position pageRanges.size(), holding an
 * EstimateSaveTitleFragment given the factory's answer card source. Each override treats that
 * position on its own: it has start -1 and is disabled.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class EstimateSolutionPagerAdapter extends SolutionPagerAdapter {
    public EstimateSolutionPagerAdapter(FragmentManager fm, long enterTime, EstimatePageRangeFactory factory) {
        super(fm, enterTime, factory);
    }

    @Override
    public int getPageStart(int index) {
        if (index == pageRanges.size()) {
            return -1;
        }
        return pageRanges.get(index).start;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == pageRanges.size()) {
            EstimateSaveTitleFragment fragment = new EstimateSaveTitleFragment();
            // The constructor takes only an EstimatePageRangeFactory, which this cast relies on.
            fragment.setAnswerCardSource(((EstimatePageRangeFactory) factory).getPaperInfo());
            return fragment;
        }
        return factory.createFragment(pageRanges.get(position), exerciseId);
    }

    @Override
    public int getCount() {
        // One more than the parent's count, for the extra last page.
        return super.getCount() + 1;
    }

    @Override
    public boolean isPageEnabled(int position) {
        if (position == pageRanges.size()) {
            return false;
        }
        return true;
    }
}
