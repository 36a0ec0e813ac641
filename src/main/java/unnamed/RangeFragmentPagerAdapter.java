/*
 * Pager adapter that shows a fixed, inclusive range of positions and builds each page through a
 * FragmentFactory. A page index is offset by startPosition before it reaches the factory, so page
 * 0 is the range's first position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class RangeFragmentPagerAdapter extends FragmentPagerBase {
    protected int startPosition;
    protected int endPosition;
    private FragmentFactory fragmentFactory;
    protected long key;

    public RangeFragmentPagerAdapter(FragmentManager fm, int i, int j, FragmentFactory fragmentFactory1, long l) {
        super(fm);
        startPosition = i;
        endPosition = j;
        fragmentFactory = fragmentFactory1;
        key = l;
    }

    @Override
    public final Fragment getItem(int i) {
        return fragmentFactory.createFragment(startPosition + i, false, key);
    }

    @Override
    public final int getCount() {
        // The range includes both ends: start 3 and end 7 give 5 pages, and page 0 maps to
        // position 3.
        return (endPosition - startPosition) + 1;
    }

    public final int toAbsolutePosition(int i) {
        return startPosition + i;
    }
}
