/*
 * Feeds the lock screen's view pager one fragment per PageType constant and hands fragment
 * creation to the injected PageFactory by position.
 */
package com.vallenix.android.s.lockscreen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import unnamed.FragmentPagerBase;
import unnamed.PageFactory;

public final class LockScreenPagerAdapter extends FragmentPagerBase {
    private PageFactory pageFactory;

    public LockScreenPagerAdapter(final FragmentManager fm, final PageFactory pageFactory) {
        super(fm);
        this.pageFactory = pageFactory;
    }

    @Override
    public final Fragment getItem(final int position) {
        // The position is passed through unchanged and runs from 0 to getCount() - 1, the same
        // range as the PageType ordinals.
        return pageFactory.createFragment(position);
    }

    @Override
    public final int getCount() {
        // The count is tied to the enum, so adding a PageType constant adds a page that the
        // factory must then be able to build.
        return PageType.values().length;
    }

    /**
     * The lock screen's pages: an empty one that unlocks when reached, and the question.
     */
    public enum PageType {
        UNLOCK, QUESTION
    }
}
