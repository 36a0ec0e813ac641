/*
 * Draws a value grid of dashed horizontal lines at evenly spaced values from 0 up to a maximum,
 * each labeled at its left end. The grid is drawn into a cached bitmap that later draws simply
 * copy. setMaxValue computes the label values and drops the cache. onDraw rebuilds the cache at
 * the current size when it is missing, and applyTheme drops it so colors are resolved again.
 * Nothing is drawn until a positive maximum has been set.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

import unnamed.BitmapLoader;
import unnamed.DensityUtils;
import unnamed.GaussianMath;
import unnamed.Logger;
import unnamed.NightModeHelper;
import unnamed.StyleableIds;
import unnamed.ThemeSupport;

public class ReportImageAxis extends View implements ThemeSupport {

    private Bitmap cacheBitmap;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    /**
     * Ascending values from 0 with the maximum last; set only by setMaxValue.
     */
    private int[] labels;
    /**
     * This and axisColor hold color resource ids, resolved through NightModeHelper each time the
     * cache is built.
     */
    private int coordColor;
    private int axisColor;
    private int maxValue;
    private boolean showUnit;


    public ReportImageAxis(Context context) {
        super(context);
        coordColor = R.color.report_trend_coord;
        axisColor = R.color.report_trend_axis;
    }

    public ReportImageAxis(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ReportImageAxis(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableIds.ReportImageAxis, 0, 0);
        // Attributes at indices 0 and 1 of the ReportImageAxis styleable supply the two color
        // resources; the trend defaults apply when they are unset.
        coordColor = arr.getResourceId(0, R.color.report_trend_coord);
        axisColor = arr.getResourceId(1, R.color.report_trend_axis);
        arr.recycle();
    }

    public final void setMaxValue(int max, boolean unit) {
        this.maxValue = max;
        this.showUnit = unit;
        int delta;
        // The step grows with the range: below 60 it is 10, below 120 it is 20, and otherwise 30.
        if (max < 60) {
            delta = 10;
        } else if (max < 120) {
            delta = 20;
        } else {
            delta = 30;
        }
        // For max 75, the step is 20 and length = round(3.75) + 1 = 5, giving labels 0, 20, 40,
        // 60, 75. The last slot always holds max, so max 62 gives 0, 20, 40, 62.
        int length = Math.round(max / (float) delta) + 1;
        int[] labels = new int[length];
        for (int index = 0; index < length - 1; ++index) {
            labels[index] = index * delta;
        }
        if (length > 0)
            labels[length - 1] = max;
        this.labels = labels;
        cacheBitmap = null;
        invalidate();
    }

    private final int dashLength = DensityUtils.dpToPx(3);
    private final int dashGap = DensityUtils.dpToPx(2);
    private final int flags = 1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maxValue <= 0) {
            return;
        }

        // Built on the first draw at the current size and reused until setMaxValue or applyTheme
        // clears it. Size changes do not rebuild it.
        if (cacheBitmap == null) {
            try {
                int width = getWidth();
                int height = getHeight();
                BitmapLoader.recycle(cacheBitmap);
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas cacheCanvas = new Canvas(cacheBitmap);

                int labelColor = NightModeHelper.getColor(getContext(), coordColor);
                int lineColor = NightModeHelper.getColor(getContext(), axisColor);

                int topPadding = GaussianMath.SIZE_30DP;
                int bottomPadding = GaussianMath.SIZE_10DP;
                int plotHeight = height - bottomPadding - topPadding;

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setTextSize(getContext().getResources().getDimension(R.dimen.text_small));

                int length = labels.length;

                int lineHeightPadding = DensityUtils.dpToPx(5);
                int labelWeightPadding = DensityUtils.dpToPx(8);
                int y;

                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashLength, dashGap}, 0);

                // Every dashed line is drawn before any text, so labels sit over the lines.
                for (int index = 0; index < length; ++index) {
                    // Integer math puts max at topPadding and 0 at topPadding + plotHeight. With
                    // max 75 and plotHeight 200, label 20 lands 55 * 200 / 75 = 146 px below
                    // topPadding.
                    y = (maxValue - labels[index]) * plotHeight / maxValue + topPadding;
                    paint.setColor(lineColor);
                    path.reset();
                    path.moveTo(0, y);
                    path.lineTo(width, y);
                    paint.setPathEffect(dashPathEffect);
                    paint.setStyle(Paint.Style.STROKE);
                    cacheCanvas.drawPath(path, paint);
                }
                for (int index = 0; index < length; ++index) {
                    y = (maxValue - labels[index]) * plotHeight / maxValue + topPadding;
                    paint.setColor(labelColor);
                    // Effect and style are reset for each label because the line pass left the
                    // paint dashed and stroked.
                    paint.setPathEffect(null);
                    paint.setStyle(Paint.Style.FILL);
                    // Only the top label gets the （分） suffix, and only when setMaxValue asked for
                    // it. Labels sit 8dp from the left edge and 5dp above their line.
                    if (index == length - 1 && showUnit) {
                        cacheCanvas.drawText(String.valueOf(labels[index]) + "（分）", 0 + labelWeightPadding, y - lineHeightPadding, paint);
                    } else {
                        cacheCanvas.drawText(String.valueOf(labels[index]), 0 + labelWeightPadding, y - lineHeightPadding, paint);
                    }
                }
            } catch (Exception e) {
                // If createBitmap throws, for example on a zero size before layout, the cache
                // stays null and the next draw tries again.
                Logger.log(this, "", e);
            }
        }
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
    }

    @Override
    public final void applyTheme() {
        // Dropping the cache makes the next draw use the current theme's colors.
        cacheBitmap = null;
        invalidate();
    }

    @Override
    public final boolean isThemeEnabled() {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

}
