package com.vallenix.android.s.activity.portal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import unnamed.FragmentFactory2;
import unnamed.FragmentPagerBase;

/**
 * Page count equals the number of PageType constants. Positions are their ordinals, so reordering
 * the constants changes which fragment each position builds.
 */
public final class LoginPagerAdapter extends FragmentPagerBase {

    public enum PageType {
        VERICODE,
        PASSWORD
    }

    private FragmentFactory2 fragmentFactory;

    public LoginPagerAdapter(FragmentManager fragmentManager, FragmentFactory2 fragmentFactory) {
        super(fragmentManager);
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragmentFactory.createFragment(position);
    }

    @Override
    public final int getCount() {
        return PageType.values().length;
    }
}
