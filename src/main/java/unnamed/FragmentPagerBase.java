package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * A fragment pager adapter that can hand out the fragment of a page it manages.
 */
public abstract class FragmentPagerBase extends FragmentStatePagerAdapter {

    public FragmentPagerBase(FragmentManager fm) {
        super(fm);
    }

    public final Fragment instantiateFragment(ViewPager pager, int position) {
        return (Fragment) instantiateItem(pager, position);
    }

    /**
     * The fragment of the pager's current page, or null while it has none.
     */
    public final Fragment getCurrentFragment(ViewPager pager) {
        if (pager == null || getCount() == 0) {
            return null;
        }
        return instantiateFragment(pager, pager.getCurrentItem());
    }

    public final Fragment createFragment(ViewPager pager) {
        return getCurrentFragment(pager);
    }
}
