/*
 * Draws the indent before a tree row and its connector lines. The indent is one step of 16 dp per
 * level plus one more step. bind stores the level and the parent and last flags, then requests a
 * layout because the width depends on the level, and a redraw for the lines.
 */
package com.vallenix.android.uni.ui.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The indent before a tree row: one step per level, with a line joining a child to its parent
 * that ends at the last child.
 */
public class TreeLevelIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int step;
    private int level;
    private boolean hasParent;
    private boolean last;

    public TreeLevelIndicator(Context context) {
        this(context, null);
    }

    public TreeLevelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels, for example 48 px at density 3.
        step = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        paint.setColor(0x33000000);
        // The stroke is a sixteenth of a step but at least 1 px, so a 48 px step gives 3 px.
        paint.setStrokeWidth(Math.max(1, step / 16f));
    }

    public void bind(int level, boolean lastSibling, boolean closed, boolean hasParent, boolean last) {
        this.level = level;
        this.hasParent = hasParent;
        this.last = last;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Level 0 is one step wide; level 2 with a 48 px step is 144 px.
        setMeasuredDimension(step * (level + 1), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasParent) {
            // x is the middle of the step before the row's own step; for level 2 with a 48 px
            // step, x is 72. The vertical line stops at mid-height for the last row and runs the
            // full height otherwise. The horizontal line runs from x to step * level, which is 96.
            float x = step * level - step / 2f;
            canvas.drawLine(x, 0, x, last ? getHeight() / 2f : getHeight(), paint);
            canvas.drawLine(x, getHeight() / 2f, step * level, getHeight() / 2f, paint);
        }
    }
}
