/*
 * Draws a horizontal bar split into one segment per ProgressReport, each as wide as its share of
 * totalCount, laid end to end from the left padding. setData stores the numbers, applies the
 * background and requests a redraw; applyTheme simply calls setData again with the stored values.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.keypoint.ProgressReport;

import info.o2147.zfd903g.R;

import unnamed.ArrayUtils;
import unnamed.NightModeHelper;
import unnamed.Themeable;

public class QuestionCountProgressView extends View implements Themeable {
    private ProgressReport[] reports;
    private int totalCount;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuestionCountProgressView(Context context) {
        super(context);
    }

    public QuestionCountProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionCountProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setData(int totalCount, ProgressReport[] reports) {
        this.totalCount = totalCount;
        this.reports = reports;
        getThemePlugin().applyAltBackground(this, R.color.bg_008);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before setData, for empty reports, or for a non-positive total; the
        // total check also keeps the division below from using zero.
        if (ArrayUtils.isEmpty(reports) || totalCount <= 0) {
            return;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int right = getWidth() - getPaddingRight();
        int remaining = right - left;
        for (ProgressReport report : reports) {
            // With 300 px between the paddings and totalCount 10, counts 2 and 3 give segments of
            // 60 and 90 px, covering 0-60 and 60-150; the cast truncates fractions.
            int width = (int) ((double) report.getAnswerCount() / totalCount * remaining);
            paint.setColor(NightModeHelper.getColor(getContext(), R.color.bg_009));
            canvas.drawRect(left, top, left + width, bottom, paint);
            left += width;
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public final void applyTheme() {
        setData(totalCount, reports);
    }

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }
}
