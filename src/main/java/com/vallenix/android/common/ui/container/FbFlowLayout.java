/*
 * Flows visible children into rows. onMeasure walks them left to right, wraps to a new row when a
 * child would pass the right padding, and adds up row heights to size the view. onLayout repeats
 * the same walk with the measured sizes to place each child. Spacing comes from XML or from the
 * setters, which request a new layout. Construction runs initView and then applyTheme, both empty
 * hooks for subclasses.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.theme.ThemePlugin;

import unnamed.StyleableIds;
import unnamed.ThemeSupport;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 */
public class FbFlowLayout extends ViewGroup implements ThemeSupport {

    /**
     * Pixel gaps between neighbours in a row and between rows; they stay 0 when no attributes are
     * given.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public FbFlowLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FbFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FbFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FbFlowLayout);
            horizontalSpacing = a.getDimensionPixelSize(StyleableIds.FbFlowLayout_horizontal_spacing, 0);
            verticalSpacing = a.getDimensionPixelSize(StyleableIds.FbFlowLayout_vertical_spacing, 0);
            a.recycle();
        }
        initView(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, rows never wrap and the width becomes that of the widest row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x-after-left-padding test puts a child wider than the row on a row of its own
            // instead of wrapping before it. With padding 0, maxRight 100, spacing 10 and 60-wide
            // children, the first ends at 60 and x becomes 70; since 70 + 60 > 100, the second
            // child starts a new row.
            if (!unbounded && x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            x += w;
            // Taken before the spacing is added, so the gap after a row's last child is not
            // counted in the width.
            widest = Math.max(widest, x);
            x += horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // A bounded width reports the full available size, not the content width; resolveSize then
        // fits both sizes to their spec modes.
        int width = unbounded ? widest + getPaddingRight() : widthSize;
        // y is the top of the last row, and each earlier row already added its height plus
        // verticalSpacing. Adding the last row's height and the bottom padding gives the total
        // height.
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unlike onMeasure, this walk has no unbounded case and always wraps against the final
        // width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Each child gets its measured size and sits at the top of its row, with no vertical
            // centring.
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean isThemeEnabled() {
        return true;
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
