/*
 * Draws polyline strokes in red over the view's area. setScratch stores the list of strokes and
 * asks for a redraw. onDraw then turns each stroke into straight segments joined point to point.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.DensityUtils;

/**
 * Draws scratch strokes, lists of {x, y} points in view pixels, over what lies beneath it.
 */
public class SvgScratchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Only the list reference is kept, so later changes to the caller's list appear only after the
     * next invalidate.
     */
    private List<List<float[]>> strokes;

    public SvgScratchView(Context context) {
        this(context, null);
    }

    public SvgScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(2));
    }

    /**
     * Null clears the strokes.
     */
    public void setScratch(List<List<float[]>> strokes) {
        this.strokes = strokes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes == null) {
            return;
        }
        for (List<float[]> stroke : strokes) {
            // The same path object is reset for each stroke, so every stroke is drawn as its own
            // polyline and is not joined to the one before it.
            path.reset();
            for (int i = 0; i < stroke.size(); i++) {
                float[] p = stroke.get(i);
                // The first point starts the stroke and each later point adds a segment. A stroke
                // with a single point has no segment, and an empty stroke adds nothing.
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
