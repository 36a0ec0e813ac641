package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.TouchFilter;

/**
 * A scroll view that leaves to its children the touches its filter accepts, so a child that
 * scrolls itself (a long text box) keeps them.
 */
public class TouchScrollView extends ScrollView {
    private TouchFilter touchFilter;

    public TouchScrollView(Context context) {
        super(context);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setTouchFilter(TouchScrollView view, TouchFilter filter) {
        view.touchFilter = filter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchFilter != null && touchFilter.accept(event)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
