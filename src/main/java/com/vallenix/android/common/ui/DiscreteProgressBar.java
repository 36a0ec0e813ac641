/*
 * Builds a row of segment images from layout attributes and redraws it when the progress, the
 * drawables or the theme change. onInitView fixes max and spacing and calls buildSegments.
 * buildSegments recreates every child ImageView and then calls renderSegments, which only swaps
 * images on the existing children. So the drawable setters and setCapacity just redraw, while
 * setSpacing rebuilds the row.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.StyleableIds;

/**
 * A row of max segment images: the first progress segments show the drawable, the others the empty
 * drawable, with spacing pixels between segments.
 */
public class DiscreteProgressBar extends FbLinearLayout {
    // No field initialisers: the base constructor runs onInitView before they would apply.
    public int activeImageId;
    public int inactiveImageId;
    public int progress;
    private int max;
    private int spacing;

    public DiscreteProgressBar(Context context) {
        super(context);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        onInitView(context, inflater, attrs);
    }

    /**
     * Reads the discreteProgress attributes (five segments when no max is given) and builds the row.
     */
    protected void onInitView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // Five segments by default: used when attrs is null, and as getInt's fallback when the
        // attribute is absent.
        max = 5;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DiscreteProgressBar);
            // A missing drawable reads as 0, which renderSegments shows as an empty image.
            spacing = a.getDimensionPixelSize(StyleableIds.DiscreteProgressBar_discreteProgressSpacing, 0);
            activeImageId = a.getResourceId(StyleableIds.DiscreteProgressBar_discreteProgressDrawable, 0);
            inactiveImageId = a.getResourceId(StyleableIds.DiscreteProgressBar_discreteProgressEmptyDrawable, 0);
            max = a.getInt(StyleableIds.DiscreteProgressBar_discreteProgressMax, max);
            a.recycle();
        }
        buildSegments();
    }

    public void setDrawableId(int drawableId) {
        activeImageId = drawableId;
        renderSegments();
    }

    public void setEmptyDrawableId(int drawableId) {
        inactiveImageId = drawableId;
        renderSegments();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        buildSegments();
    }

    /**
     * Fills one segment per whole capacity level.
     */
    public void setCapacity(double capacity) {
        // Truncates toward zero: 2.9 fills two segments, a value at or below zero fills none, and
        // a value above max fills all.
        progress = (int) capacity;
        renderSegments();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        renderSegments();
    }

    private void buildSegments() {
        // Removes the old segments first, so a rebuild after setSpacing replaces the row instead
        // of adding max more.
        removeAllViews();
        for (int i = 0; i < max; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes only between segments: five segments with 4 px spacing add 16 px in
            // all.
            if (i > 0) {
                params.leftMargin = spacing;
            }
            addView(new ImageView(getContext()), params);
        }
        renderSegments();
    }

    private void renderSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView segment = (ImageView) getChildAt(i);
            // Segment i is active when i < progress: with progress 3, indexes 0 to 2 show the
            // drawable.
            int imageId = i < progress ? activeImageId : inactiveImageId;
            if (imageId != 0) {
                // Goes through the theme plugin so the image follows the current theme; applyTheme
                // runs this loop again.
                getThemePlugin().applyImageResource(segment, imageId);
            } else {
                segment.setImageDrawable(null);
            }
        }
    }
}
