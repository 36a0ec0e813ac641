/*
 * Solution bar for estimate screens that hides its extra and secondary action views on top of
 * whatever the base class hides.
 */
package com.vallenix.android.s.estimate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.uni.ui.bar.SolutionBar;

public class EstimateSolutionBar
        extends SolutionBar {

    public EstimateSolutionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EstimateSolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EstimateSolutionBar(Context context) {
        super(context);
    }

    @Override
    protected final void hideExtraViews() {
        // The base hiding runs first, then these two views are hidden whatever the base did with
        // them.
        super.hideExtraViews();
        extraActionView.setVisibility(View.GONE);
        secondaryActionView.setVisibility(View.GONE);
    }
}
