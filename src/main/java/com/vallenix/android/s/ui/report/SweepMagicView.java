/*
 * Draws an animated ring arc with a sweep gradient, going from 0 up to a target angle. animateTo
 * stores the target, sets the gradient stops, resets the sweep to 0 and works out a step count and
 * a step size in degrees, then hands the start angle to the SweepHandler built in the constructor.
 * The static accessors expose sweepAngle, targetSweep, stepCount and stepSize, and let code
 * outside the class call notifyDelegate. onDraw draws the current arc into a cached bitmap that is
 * rotated 90 degrees, then copies the bitmap onto the canvas. Through the Magic interface,
 * startMagic replays the animation to the last target.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import info.o2147.zfd903g.R;

import unnamed.ArrayUtils;
import unnamed.BitmapLoader;
import unnamed.Logger;
import unnamed.Magic;
import unnamed.ReportHeaderListener;
import unnamed.NightModeHelper;
import unnamed.ScreenDimens;
import unnamed.StyleableIds;
import unnamed.SweepHandler;

// 环形
public class SweepMagicView extends View implements Magic {

    private static final float defaultStrokeWidth = ScreenDimens.oneDpCeil;

    private float strokeWidth;

    private SweepHandler animHandler;
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private Paint paint;

    private int centerX;
    private int centerY;

    private ReportHeaderListener delegate;
    /**
     * sweepAngle is the arc drawn now and targetSweep the angle it animates to, both in degrees.
     */
    private float sweepAngle;
    private float targetSweep;
    private int stepCount;
    private float stepSize;
    
    /**
     * Field initializers run after the super constructor, so getContext() is already set when the
     * two default theme colours are resolved.
     */
    int colors[] = new int[] {
    		NightModeHelper.getColor(getContext(), R.color.bg_020),
    		NightModeHelper.getColor(getContext(), R.color.bg_021)
    	};
    float gradientPositions[];
    
    /**
     * Static accessors that give code outside the class read and write access to the private sweep
     * state.
     */
    public static float setSweepAngle(SweepMagicView v, float newAngle) {
        return v.sweepAngle = newAngle;
    }
    
    public static int getStepCount(SweepMagicView v) {
        return v.stepCount;
    }

    public static float getSweepAngle(SweepMagicView v) {
        return v.sweepAngle;
    }

    public static float addSweepAngle(SweepMagicView v, float d) {
        return v.sweepAngle += d;
    }

    public static float getTargetSweep(SweepMagicView v) {
        return v.targetSweep;
    }
    
    public static void triggerDelegate(SweepMagicView v) {
        v.notifyDelegate();
    }
    
    public static float getStepSize(SweepMagicView v) {
        return v.stepSize;
    }

    public SweepMagicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SweepMagicView);
        if (a != null) {
            // Stroke width comes from attribute index 0 of the SweepMagicView styleable, and falls
            // back to defaultStrokeWidth.
            strokeWidth = a.getDimension(0, defaultStrokeWidth);
        }
        a.recycle();
        animHandler = new SweepHandler(this, (byte) 0);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStrokeWidth(strokeWidth);

        paint.setAntiAlias(true);
    }

    public SweepMagicView(Context context) {
        this(context, null);
    }

    public SweepMagicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public void setColors(int colors[]) {
    	// An empty array is ignored, so the existing colours stay in place.
    	if (!ArrayUtils.isEmpty(colors))
    		this.colors = colors;
    }

    public final void animateTo(float target) {
    	float ptdMax = 360;
        this.targetSweep = target;
        // The second gradient stop sits where the arc ends, capped at 1: a target of 180 gives
        // 0.5.
        gradientPositions = new float[] {0.0f, Math.min(targetSweep * 1.f / ptdMax, 1.0f)};
    	// Cancels any update still queued from an earlier animation before the sweep is reset.
    	animHandler.removeMessages(0);
        sweepAngle = 0;
        float startAngle = sweepAngle;
        // A target of 0 or less is applied at once, with no animation, and the delegate is told
        // right away.
        if (targetSweep <= startAngle) {
        	sweepAngle = targetSweep;
        	invalidate();
        	notifyDelegate();
        	return;
        }
        
        int totalStep = 800, minStep = 25;
        // Example with target 180: percent is 50, stepCount is round(800 / 50) = 16, which is
        // raised to 25, and stepSize is round(50 * 25 / 800) = 2.
        int percent = Math.max(1, (int)((targetSweep / 360) * 100));
        float diff = percent - startAngle;
        int stepCount = Math.round(totalStep / diff);
        if (stepCount < minStep)
        	stepCount = minStep;
        
        float stepSize = Math.round(diff * stepCount / totalStep);
        if (stepSize < 1)
        	stepSize = 1;
        
        this.stepCount = stepCount;
        // Turns the step in percent back into degrees: 180 * 2 / 50 = 7.2 degrees per step; a
        // target of 3.6 gives 800 steps of 3.6 degrees.
        this.stepSize = targetSweep * stepSize / percent;
        
        animHandler.scheduleUpdate(startAngle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Update the center values
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight() / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a positive target has been set.
        if (targetSweep <= 0)
        	return;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 先绘制到缓存位图，再画到画布上
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            try {
                BitmapLoader.recycle(buffer);
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(buffer);
            } catch (Exception e) {
                Logger.error(this, "", e);
            }
        }

        // The buffer is reused across frames, so it is cleared before the arc is drawn again.
        bufferCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bufferCanvas.save();
        // rotate 90度
        bufferCanvas.rotate(90, centerX, centerY);
        
        Path path = new Path();
        // The arc bounds are inset by the padding plus the stroke width, so the stroke stays
        // inside the view.
        float left = getPaddingLeft() + strokeWidth;
        float top = getPaddingTop() + strokeWidth;
        float right = getWidth() - getPaddingRight() - strokeWidth;
        float bottom = getHeight() - getPaddingBottom() - strokeWidth;
        RectF rect = new RectF(left, top, right, bottom);
        // The arc starts at 1 degree and sweeps sweepAngle - 1, so it ends at sweepAngle.
        path.arcTo(rect, 1, sweepAngle - 1, true);

        SweepGradient gradient = new SweepGradient(centerX, centerY, colors, gradientPositions);
        paint.setShader(gradient);
        
        bufferCanvas.drawPath(path, paint);
        
        bufferCanvas.restore();

        if (buffer != null) {
            canvas.drawBitmap(buffer, 0f, 0f, paint);
        }
    }
    
    private void notifyDelegate() {
        if (delegate != null)
        	delegate.onCapacityUpdate();
    }
    
    @Override
	public View getView() {
		return this;
	}

	@Override
	public final void startMagic() {
		if (isMagicReady())
			animateTo(targetSweep);
	}

	@Override
	public final boolean isMagicReady() {
		return targetSweep != 0;
	}

	@Override
	public final int getStartDelay() {
		return 0;
	}

	public void setDelegate(ReportHeaderListener delegate) {
        this.delegate = delegate;
    }
}
