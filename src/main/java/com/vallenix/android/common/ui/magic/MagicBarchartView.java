/*
 * Draws up to two solid bars stacked up from the bottom edge, each as wide as the view: the bottom
 * bar first, then the top bar directly above it. Each bar's pixel height is its value times
 * progress. Callers set the public colors, values and progress, and the view reads them on every
 * draw.
 */
package com.vallenix.android.common.ui.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class MagicBarchartView extends View {
    private int animationDuration = 300;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(1.0f);
    private Paint paint;
    public int topBarColor;
    public int bottomBarColor;
    public int topBarValue = 0;
    public int bottomBarValue = 0;
    private float progressOffset = 0;
    public float progress = 0;
    private final float maxScale = 1;
    private final float minScale = 0.1f;

    public MagicBarchartView(Context context) {
        super(context);
        initPaint();
    }
    public MagicBarchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public MagicBarchartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();
        // Drawing goes into an offscreen layer the size of the view. restoreToCount composites
        // that layer back and also closes any save left open after it.
        int saveCount = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, 
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG 
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setAntiAlias(true);
        int y = this.getHeight();
        if (bottomBarValue != 0) {
            paint.setColor(bottomBarColor);
            // Values are pixels scaled by progress and truncated to int. For example, with view
            // height 100, bottomBarValue 40 and progress 0.5, the bar is 20 px and runs from y 80
            // to 100.
            int height = (int) (bottomBarValue  * progress);
            y -= height;
            canvas.drawRect(0, y, this.getWidth(), y + height, paint);
        }
        if (topBarValue != 0) {
            paint.setColor(topBarColor);
            int height = (int) (topBarValue * progress);
            // y continues from the top of the bottom bar. Continuing the example, topBarValue 60
            // gives 30 px from y 50 to 80. With a zero bottomBarValue the top bar starts at the
            // bottom edge.
            y = y - height;
            canvas.drawRect(0, y, this.getWidth(), y + height, paint);
        }
        canvas.restoreToCount(saveCount);
    }

}
