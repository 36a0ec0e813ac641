/*
 * Draws a circular progress ring: a full track circle in one theme-resolved color, then an arc for
 * the current percentage painted with a two-color sweep gradient. configure must run before the
 * first draw, because it creates both paints and the inset that onSizeChanged uses to build the
 * arc bounds. onDraw and the gradient both rely on those bounds. setProgress turns a count into a
 * percentage and drops the cached gradient, and so does applyTheme, so the next draw rebuilds the
 * gradient with the current colors and the new stop.
 */
package com.vallenix.android.uni.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;

import unnamed.NightModeHelper;
import unnamed.ThemeSupport;

public class ArcProgressView extends View implements ThemeSupport {
  private Paint progressPaint;
  private Paint trackPaint;
  /**
   * Set only in onSizeChanged, inset on every side by padding plus half the stroke, so the
   * centered stroke stays inside the view.
   */
  private RectF arcBounds;
  /**
   * Percentage of total as computed in setProgress; configure presets it to 20.
   */
  private int progress;
  private int progressStrokeWidth;
  private int trackStrokeWidth;
  private int trackColor;
  private int startColor;
  private int endColor;
  private float inset;
  /**
   * Cached shader; null means getSweepGradient builds a new one on the next draw.
   */
  private SweepGradient sweepGradient;
  /**
   * Degrees as Canvas.drawArc uses them, where 0 points to three o'clock.
   */
  private int startAngle = 0;
  private boolean clockwise;

  public ArcProgressView(Context context) {
    super(context);
  }

  public ArcProgressView(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public ArcProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public final void configure(int trackColor, int startColor, int endColor,
      int trackStrokeWidth, int startAngle, boolean clockwise) {
    this.trackColor = trackColor;
    this.startColor = startColor;
    this.endColor = endColor;
    this.trackStrokeWidth = trackStrokeWidth;
    // The progress stroke copies the track width, so the arc lies exactly over the track.
    this.progressStrokeWidth = trackStrokeWidth;
    trackPaint = new Paint() {
      {
        setDither(true);
        setStyle(Style.STROKE);
        setStrokeCap(Cap.BUTT);
        setStrokeJoin(Join.BEVEL);
        setAntiAlias(true);
      }
    };
    trackPaint.setStrokeWidth(this.trackStrokeWidth);

    progressPaint = new Paint() {
      {
        setDither(true);
        setStyle(Style.STROKE);
        setStrokeCap(Cap.BUTT);
        setStrokeJoin(Join.BEVEL);
        setAntiAlias(true);
      }
    };
    progressPaint.setStrokeWidth(progressStrokeWidth);
    // A stroke is centered on its path, so half its width falls outside; for example, a width of 8
    // gives an inset of 4.
    inset = this.trackStrokeWidth / 2.0f;
    progress = 20;

    // Negative angles are ignored and keep the earlier value, which starts at 0; larger ones wrap,
    // so 450 becomes 90.
    if (startAngle >= 0) {
      this.startAngle = startAngle % 360;
    }
    this.clockwise = clockwise;

  }

  public final void setProgress(int progress, int total) {
    if (total == 0) {
      this.progress = 0;
    } else {
      // Integer math truncates, so 1 of 3 gives 33.
      this.progress = progress * 100 / total;
    }
    // The gradient's second stop depends on progress, so the cached shader must be rebuilt.
    sweepGradient = null;
    invalidate();
    requestLayout();
  }

  private SweepGradient getSweepGradient() {

    if (sweepGradient == null) {
      int[] colors =
          new int[]{resolveColor(startColor), resolveColor(endColor)};
      float[] positions =
          new float[]{0f, Math.min(progress * 1.0f / 100, 1f)};
      sweepGradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors, positions);
    }

    return sweepGradient;
  }

  private int resolveColor(int color) {
    // The stored colors are resource ids: NightModeHelper maps each to another id, which is then
    // looked up in resources.
    return getContext().getResources().getColor(
        NightModeHelper.getColorId(getContext(), color));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    trackPaint.setColor(resolveColor(trackColor));
    // The track is always a full 360° ring, and its color is resolved again on every draw.
    canvas.drawArc(arcBounds, startAngle, 360, false, trackPaint);

    progressPaint.setShader(getSweepGradient());

    // A negative sweep draws counter-clockwise: progress 25 gives +90° when clockwise and −90°
    // otherwise.
    int i = clockwise ? 1 : -1;
    canvas.drawArc(arcBounds, startAngle, 360 * (progress / 100f) * i,
        false,
        progressPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Forces a square. The smaller of the content width and height becomes the side, then padding
    // is added back. Example: 300x200 with 10 padding on each side gives content 280x180, side
    // 180, measured 200x200.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measuredWidth = getMeasuredWidth();
    int measuredHeight = getMeasuredHeight();
    // A zero dimension takes the other one's value.
    if (measuredHeight == 0) {
      measuredHeight = measuredWidth;
    }
    if (measuredWidth == 0) {
      measuredWidth = measuredHeight;
    }
    int xPadding = (getPaddingLeft() + getPaddingRight());
    int yPadding = (getPaddingTop() + getPaddingBottom());
    int width = measuredWidth - xPadding;
    int height = measuredHeight - yPadding;
    width = (width <= height ? width : height);
    setMeasuredDimension(getPaddingLeft() + width + getPaddingRight(),
        width + getPaddingTop() + getPaddingBottom());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    arcBounds = new RectF(inset + getPaddingLeft(),
        inset + getPaddingTop(),
        w - inset - getPaddingRight(),
        h - inset - getPaddingBottom());
  }

  @Override
  public final boolean isThemeEnabled() {
    return true;
  }

  @Override
  public final void applyTheme() {
    // Only the gradient is cached, so clearing it is enough for its colors to be resolved again
    // under the new theme.
    sweepGradient = null;
    invalidate();
  }

  public ThemePlugin getThemePlugin() {
    return ThemePlugin.getInstance();
  }
}
