/*
 * Discrete progress bar for capacity levels. It draws filled steps with one item drawable and
 * unfilled steps with an empty variant, and both are set once the parent's onInitView has run.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.DiscreteProgressBar;

import info.o2147.zfd903g.R;

public class CapacityProgress extends DiscreteProgressBar {
    public CapacityProgress(final Context context) {
        super(context);
    }

    public CapacityProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityProgress(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onInitView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.onInitView(context, inflater, attrs);
        setDrawableId(R.drawable.capacity_progress_item);
        setEmptyDrawableId(R.drawable.capacity_progress_item_empty);
    }
}
