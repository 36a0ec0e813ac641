/*
 * Pager adapter for the login screen with one page per PageType entry; it hands each position to
 * the supplied LoginFragmentFactory to build the fragment.
 */
package com.vallenix.android.s.activity.portal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import unnamed.LoginFragmentFactory;
import unnamed.FragmentPagerBase;

public final class LoginPagerAdapter extends FragmentPagerBase {

    /**
     * Ordinals double as pager positions: VERICODE is 0 and PASSWORD is 1.
     */
    public enum PageType {
        VERICODE,
        PASSWORD
    }

    private LoginFragmentFactory fragmentFactory;

    public LoginPagerAdapter(FragmentManager fragmentManager, LoginFragmentFactory fragmentFactory) {
        super(fragmentManager);
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragmentFactory.createFragment(position);
    }

    @Override
    public final int getCount() {
        // Adding an enum entry adds a page, which the factory must then handle.
        return PageType.values().length;
    }
}
