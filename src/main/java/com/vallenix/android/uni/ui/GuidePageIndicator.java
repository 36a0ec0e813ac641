/*
 * Page indicator whose children act as dots: setCurrentPage marks one child selected and clears
 * the rest.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.DensityUtils;

public class GuidePageIndicator extends FbLinearLayout {
    /**
     * 15 dp converted to pixels once, when the class loads.
     */
    public static final int defaultDotSize = DensityUtils.dpToPx(15f);

    public GuidePageIndicator(Context context) {
        super(context);
    }

    public GuidePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidePageIndicator(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setCurrentPage(int position) {
        // A position outside 0..childCount-1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i)
                    .setSelected(i == position);
        }
    }
}
