/*
 * Bundles what a home tab needs: its owner activity, index, container and fragment class; the
 * fragment field starts null and nothing in this class assigns it later.
 */
package unnamed;

import android.view.ViewGroup;

import com.vallenix.android.s.activity.portal.HomeActivity;

public final class HomeTabInfo {

    final HomeActivity activity;

    public int index;

    public ViewGroup container;

    public Class<? extends CreateBaseFragment> fragmentClass;

    public CreateBaseFragment fragment;

    public HomeTabInfo(HomeActivity activity, int index, ViewGroup container,
                       Class fragmentClass) {
        this.activity = activity;
        this.index = index;
        this.container = container;
        this.fragmentClass = fragmentClass;
        this.fragment = null;
    }
}
