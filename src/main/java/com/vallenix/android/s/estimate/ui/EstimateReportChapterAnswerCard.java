/*
 * Vertical container that turns its chapter panels into one image for sharing or saving. toBitmap
 * captures each child that is an EstimateChapterPanelView and stacks the captures top to bottom in
 * child order. Children of any other type are left out, so headers or spacers added here never
 * appear in the image.
 */
package com.vallenix.android.s.estimate.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.EstimateChapterPanelView;
import unnamed.ScreenCaptureUtils;

/**
 * 估分答题卡所在的FbLinearLayout，用于生成bitmap
 */
public class EstimateReportChapterAnswerCard extends FbLinearLayout {

    public EstimateReportChapterAnswerCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EstimateReportChapterAnswerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EstimateReportChapterAnswerCard(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final Bitmap toBitmap() {
        int count = this.getChildCount();
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // With no matching children the list passed to stitchVertically is empty.
            if (child instanceof EstimateChapterPanelView) {
                bitmaps.add(ScreenCaptureUtils.captureView(child));
            }
        }

        return ScreenCaptureUtils.stitchVertically(bitmaps, 0);
    }
}
