package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.SolutionScrollListener;

/**
 * A scroll view around UBB content that tells a listener whenever it scrolls, so text selection
 * and caches can follow.
 */
public class UniUbbScrollView extends ScrollView {

    private SolutionScrollListener scrollChangedListener;

    /** Set when the view scrolls a material (the passage above the questions). */
    public boolean forMaterial;

    public UniUbbScrollView(Context context) {
        super(context);
    }

    public UniUbbScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UniUbbScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollChangedListener(SolutionScrollListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged();
        }
    }
}
