/*
 * Draws a score trend line once into an off-screen bitmap, then reveals it from left to right one
 * clipped slice per frame. drawTrend scales the points of a TrendData into the bitmap and sets the
 * slice width and the frame delay. onDraw draws the bitmap clipped at revealX, moves revealX on by
 * step, and posts drawTask, which invalidates the view again until the full width is shown.
 * Through the Magic interface a caller stores a trend in pendingTrend, and startMagic moves it to
 * currentTrend and starts the reveal again from zero. drawTrend must build the bitmap before a
 * current trend is drawn.
 */
package com.vallenix.android.s.ui.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.data.exercise.TrendPoint;

import info.o2147.zfd903g.R;

import unnamed.BitmapLoader;
import unnamed.BuildUtils;
import unnamed.DensityUtils;
import unnamed.GaussianMath;
import unnamed.Logger;
import unnamed.Magic;
import unnamed.UniPrefStore;
import unnamed.NightModeHelper;
import unnamed.Themeable;
import unnamed.TrendData;

// 报告趋势
public class ReportTrendView extends View implements Themeable, Magic {
    /**
     * frameDelay is the wait in milliseconds between reveal frames, passed to postDelayed, and
     * step is how far revealX moves per frame; drawTrend sets both.
     */
    private int       	frameDelay;
	private float 		step;
    public float 		width;
    /**
     * Right edge of the visible slice of the bitmap: startMagic resets it to 0 and each onDraw
     * with a current trend adds step to it.
     */
    public float 		revealX;
    private Bitmap 		bitmap;
    
    public TrendData 	currentTrend;
    public TrendData 	pendingTrend;
    
    private static final int	strokeWidth = DensityUtils.dpToPx(5.0F);
    /**
     * Static, so every instance shares one Paint; drawTrend sets it up for the stroke before
     * drawing the line, and onDraw reuses it to draw the bitmap.
     */
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public ReportTrendView(Context context) {
        super(context);
        initLayer();
    }

    public ReportTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayer();
    }

    public ReportTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayer();
    }
    
    @SuppressLint("NewApi")
    private void initLayer() {
        // Uses a software layer unless BuildUtils.isPreHoneycomb() reports true.
        if (!BuildUtils.isPreHoneycomb()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    
    // 将趋势折线绘制到缓存位图中，并计算逐帧展开的步长与间隔
    public final void drawTrend(TrendData trend) {
    	TrendPoint[] points = trend.points;
    	int total = trend.total;
    	UniPrefStore.getInstance();
    	// The bitmap spans the screen width less the horizontal padding, and the
    	// trend_image_height dimension less the vertical padding.
    	final int w = UniPrefStore.getScreenWidth() - getPaddingLeft() - getPaddingRight(), h = (int)getContext().getResources()
    			.getDimension(R.dimen.trend_image_height) - getPaddingTop() - getPaddingBottom();
    	final int margin = GaussianMath.SIZE_50DP, top = GaussianMath.SIZE_30DP, right = GaussianMath.SIZE_20DP;
    	final int bottom = h - GaussianMath.SIZE_10DP;
        final Context context = getContext();
        BitmapLoader.recycle(bitmap);
        final int color = NightModeHelper.getColor(context, R.color.report_trend_line);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        
        int length = points == null ? 0 : points.length;
        // Half a stroke is kept clear at the top and the bottom, so the round caps of the highest
        // and lowest points stay inside the drawing band.
        int start = top + strokeWidth / 2, end = bottom - strokeWidth / 2;
        int drawW = w - margin - right;
        canvas.save();
        canvas.translate(margin, 0);
        // Maps a score in 0..total onto the band from end up to start, so 0 sits at the bottom:
        // with end - start = 100 and total = 200, a score of 50 lands at end - 25.
        float ratio = (end - start) / (float)total;
        if (length > 0) {
        	if (length <= 1) {
        		// A lone point is drawn at the horizontal middle as a 0.1 px line, so the round
        		// cap shows it as a dot.
        		final int mid = drawW / 2, y = end - (int)(ratio * points[0].getScore());
				canvas.drawLine(mid, y, mid + 0.1f, y, paint);
        	} else {
        		// Spreads the points evenly from x = 0 to drawW: with drawW = 300 and 4 points,
        		// step is 100 and x runs 0, 100, 200, 300.
        		float step = drawW / ((float)(length - 1));
        		Path path = new Path();
        		path.moveTo(0, end - points[0].getScore() * ratio);
        		for (int i = 0; i < points.length; i++)
        			path.lineTo(i * step, end - points[i].getScore() * ratio);
        		canvas.drawPath(path, paint);
        	}
        }
        canvas.restore();
        
        this.width = w;
        // These values drive the reveal in onDraw; width is the bitmap width, so the reveal ends
        // once the whole line is shown.
        this.step = GaussianMath.toBlurRadius(width);
        frameDelay = GaussianMath.durationFor(step, width);
        
        new StringBuilder().append("slot is ").append(step).append(" delay is ").append(frameDelay);
        Logger.trace(this);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTrend != null) {
        	if (bitmap == null) {
        		Logger.warn(this, "report trend view bitmap is null");
        		return;
        	}
        	
        	canvas.save();
        	// Only the part of the bitmap left of revealX is drawn, across the full height.
        	canvas.clipRect(0, 0, revealX, getBottom());
        	canvas.drawBitmap(bitmap, 0, 0, paint);
        	canvas.restore();
        	
    		// With width 600 and step 20, frames are drawn at revealX 0, 20, … 600, which is 31
    		// frames; after that revealX is 620 and no further frame is posted.
    		revealX += step;
    		if (revealX <= width)
    			postDelayed(drawTask, frameDelay);
    	}
    }

    @Override
    public final void applyTheme() {
        // Rebuilds the bitmap with the themed line colour; only a trend already on screen needs a
        // redraw.
        if (currentTrend != null) {
        	drawTrend(currentTrend);
        	invalidate();
        } else if (pendingTrend != null) {
        	drawTrend(pendingTrend);
        }
    }
    
    @Override
    public final boolean isThemeEnabled() {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final int getStartDelay() {
        return 0;
    }

    @Override
    public final void startMagic() {
    	Logger.trace(this);
        // Moving the pending trend into place and resetting revealX makes the next onDraw start
        // the reveal from an empty slice.
        currentTrend = pendingTrend;
        pendingTrend = null;
        revealX = 0;
        invalidate();
    }

    @Override
    public final boolean isMagicReady() {
        return pendingTrend != null;
    }
    
    private Runnable drawTask = new Runnable() {
		@Override
		public void run() {
			invalidate();
		}
	};
}
