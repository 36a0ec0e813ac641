/*
 * Guide screen that shows the pages a subclass builds in a pager. Under the pager, an indicator
 * row has one dot per page. onCreate runs the course or subject id checks first, then builds the
 * pages, then the dots and the page listener, and sets the adapter last. The adapter gets this
 * activity, and getPages() returns the array that onCreate stored.
 */
package com.vallenix.android.uni.activity.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;
import com.vallenix.android.uni.ui.GuidePageIndicator;

import info.o2147.zfd903g.R;

import unnamed.GuidePagerAdapter;
import unnamed.NamedPageFragment;
import unnamed.ViewId;

public abstract class BaseGuideActivity extends CourseOrSubjectActivity {
    @ViewId(R.id.pager)
    private FbViewPager pager;
    @ViewId(R.id.page_indicator)
    GuidePageIndicator pageIndicator;
    private NamedPageFragment[] pages;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_guide;
    }

    protected abstract NamedPageFragment[] createPages();

    /**
     * Returns null until onCreate has called createPages().
     */
    public static NamedPageFragment[] getPages(BaseGuideActivity activity) {
        return activity.pages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id checks here may already have called finish(), but the pages and pager are still
        // set up afterwards.
        super.onCreate(savedInstanceState);
        pages = createPages();

        // Zero or one page hides the indicator. For example, the quick exercise guide has one page
        // and shows no dots.
        if (pages.length <= 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            GuidePageIndicator indicator = pageIndicator;
            int pageCount = pages.length;
            // one dot per page, spaced except after the last one
            for (int i = 0; i < pageCount; i++) {
                ImageView dot = new ImageView(indicator.getContext());
                indicator.getThemePlugin().applyImageResource(dot, R.drawable.selector_guide_page_indicator);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // With three pages, dots 0 and 1 get a right margin of defaultDotSize and dot 2
                // gets none.
                if (i < pageCount - 1) {
                    params.setMargins(0, 0, GuidePageIndicator.defaultDotSize, 0);
                }
                indicator.addView(dot, params);
            }
            pageIndicator.setCurrentPage(0);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int state) {
                }

                @Override
                public final void onPageScrolled(int position,
                        float positionOffset,
                        int positionOffsetPixels) {
                }

                @Override
                public final void onPageSelected(int position) {
                    // Keeps the highlighted dot matching the selected page. There is no listener
                    // when the indicator is hidden.
                    pageIndicator.setCurrentPage(position);
                }
            });
        }

        // Both branches set the adapter, whatever the page count.
        pager.setAdapter(new GuidePagerAdapter(this));
    }
}
