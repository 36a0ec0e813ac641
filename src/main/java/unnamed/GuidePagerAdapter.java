/*
 * Serves the guide activity's page fragments by position, reading the activity's page array on
 * every call.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.vallenix.android.uni.activity.guide.BaseGuideActivity;

/**
 * The guide activity's pages, in order.
 */
public final class GuidePagerAdapter extends FragmentPagerAdapter {
    private final BaseGuideActivity activity;

    public GuidePagerAdapter(BaseGuideActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1, so the index stays inside the same array.
        return BaseGuideActivity.getPages(activity)[position];
    }

    @Override
    public int getCount() {
        return BaseGuideActivity.getPages(activity).length;
    }
}
