package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

import unnamed.SimulateClickListener;

/**
 * The row of textbook covers inside a junior-school course row. It is laid out at its full
 * height (it never scrolls inside the list), and a tap between the covers is passed on as a tap
 * on the row through the simulate-click listener, since the grid would otherwise swallow it.
 */
public class ChuZhongCourseBookGridView extends GridView {
    private SimulateClickListener simulateClickListener;

    public ChuZhongCourseBookGridView(Context context) {
        super(context);
    }

    public ChuZhongCourseBookGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChuZhongCourseBookGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSimulateClickListener(SimulateClickListener listener) {
        this.simulateClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && simulateClickListener != null
                && pointToPosition((int) event.getX(), (int) event.getY()) == AdapterView.INVALID_POSITION) {
            simulateClickListener.onSimulateClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
