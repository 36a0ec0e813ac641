/*
 * Draws a circle outline and fills its lower part like a liquid level whose height follows a 0–100
 * percent, then lets the TextView draw its text on top. setPercent and setPaintColor only store
 * values. onDraw works out the fill chord from the percent on every draw. Both paints are created
 * on the first draw from the color stored at that moment.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.DensityUtils;

public class ProportionCircleView extends TextView {

    // default stroke width 1dp
    private static final int defaultStrokeWidth = DensityUtils.dpToPx(1);

    /**
     * Shared by both paints but read only when each paint is first created, so it must be set
     * before the view first draws.
     */
    private int paintColor;
    private int strokeWidth;

    private Paint strokePaint;
    private Paint fillPaint;
    private int percent;

    public ProportionCircleView(Context context) {
        this(context, null);
    }

    public ProportionCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = defaultStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float radius = Math.min(contentWidth, contentHeight) / 2;
        Path path = new Path();
        RectF rect = new RectF();
        rect.set(getPaddingLeft(), getPaddingTop(), contentWidth + getPaddingLeft(), contentHeight + getPaddingTop());

        canvas.drawCircle(centerX, centerY, radius, getStrokePaint());

        // Maps percent to the chord's angle below the horizontal, with sin(angle) = 1 -
        // percent/50. So 0 gives π/2 (bottom), 50 gives 0 (center) and 100 gives -π/2 (top). Fill
        // height is linear in percent: 25 puts the chord r/2 below center, which fills a quarter
        // of the diameter.
        float percentAngle = (float) Math.asin(1 - percent / (float) 50);
        float startAngle = (float) (90 + 180 * percentAngle / Math.PI);
        float startPointX = (float) (centerX + radius * Math.cos(percentAngle));
        float startPointY = (float) (centerY + radius * Math.sin(percentAngle));

        path.moveTo(startPointX, startPointY);
        // The arc runs clockwise from the chord's right end through the bottom. For percent 50 it
        // starts at 0° and sweeps 180°, 100 sweeps the full 360°, and 0 sweeps 0° and fills
        // nothing.
        path.addArc(rect, startAngle - 90, 360 - 2 * startAngle);
        path.lineTo(startPointX, startPointY);
        path.close();

        canvas.drawPath(path, getFillPaint());

        // Called last so the text lands over the circle and fill.
        super.onDraw(canvas);
    }

    private Paint getStrokePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setColor(paintColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setAntiAlias(true);
        }

        return strokePaint;
    }

    private Paint getFillPaint() {
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(paintColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
        }

        return fillPaint;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    // percent : 0-100
    public void setPercent(int percent) {
        // Out-of-range values become 0, an empty circle. Nothing is invalidated here, so the value
        // shows on the next draw.
        if (percent < 0 || percent > 100) {
            this.percent = 0;
        } else {
            this.percent = percent;
        }
    }
}
