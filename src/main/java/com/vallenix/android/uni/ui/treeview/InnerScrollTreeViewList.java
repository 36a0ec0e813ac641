package com.vallenix.android.uni.ui.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.TouchHandler;

/**
 * A tree list placed inside a scrolling page: it takes the full height of its rows instead of
 * scrolling itself, and lets a handler see its touches.
 */
public class InnerScrollTreeViewList extends TreeViewList {

    public InnerScrollTreeViewList(Context context) {
        super(context);
    }

    public InnerScrollTreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public static void attachTouchHandler(InnerScrollTreeViewList list, final TouchHandler handler) {
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handler.onTouch(event);
            }
        });
    }
}
