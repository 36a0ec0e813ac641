/*
 * Image view that drives its own image matrix. fitImage scales the drawable to fit and centres it
 * whenever the bitmap or the view size changes; every later zoom or pan changes that same matrix,
 * which keepInBounds then pulls back into place. onTouchEvent hands each event to a
 * ScaleGestureDetector and tracks one-finger drags itself, and a touch that lifts without moving
 * more than 5dp is a tap. With double tap enabled, a tap waits 300 ms on a Timer task unless a
 * second tap arrives first, which cancels it and toggles the zoom instead. onDraw paints strokes
 * through the same matrix so they follow the image.
 */
package com.vallenix.android.uni.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;

import unnamed.ClickDelayTask;
import unnamed.ClickHandler;
import unnamed.DensityUtils;
import unnamed.TouchImageScaleListener;

/**
 * Image view that fits its bitmap, zooms with two fingers (or a double tap when enabled) and pans
 * the zoomed image. A tap is a click; strokes given in bitmap coordinates are drawn over it.
 */
public class TouchImageView extends ImageView {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    /**
     * Window in ms for a second tap to count as a double tap, and the delay before the pending tap
     * task runs.
     */
    private static final long DOUBLE_TAP_MS = 300;

    /**
     * NONE, DRAG, or 2 while zooming.
     */
    public int mode = NONE;
    /**
     * Zoom relative to the fitted size: fitImage sets it to 1 and a double tap switches it between
     * minScale and maxScale.
     */
    public float currentScale = 1f;
    public float minScale = 1f;
    public float maxScale = 3f;
    public float viewWidth;
    public float viewHeight;
    /**
     * Space left around the fitted bitmap at scale 1.
     */
    public float marginX;
    public float marginY;
    /**
     * How far the zoomed image may move left and up from its fitted place.
     */
    public float boundRight;
    public float boundBottom;
    /**
     * Each inner list is one stroke of {x, y} points in bitmap coordinates, joined by straight
     * lines in order.
     */
    public List<List<float[]>> strokes;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer for matrix.getValues, reused on every bounds check.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final ClickHandler clickHandler = new ClickHandler(this);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path strokePath = new Path();
    private OnClickListener clickListener;
    private boolean supportDoubleClick;
    private Timer clickTimer;
    private long lastTapTime;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * Bitmap-to-view scale at which the whole drawable fits, e.g. a 1000x500 bitmap in a 500x500
     * view gives min(0.5, 1) = 0.5.
     */
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this, (byte) 0));
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dpToPx(2));
    }

    public static ClickHandler getClickHandler(TouchImageView view) {
        return view.clickHandler;
    }

    public static OnClickListener getClickListener(TouchImageView view) {
        return view.clickListener;
    }

    /**
     * Scales the image by factor around the focus point, then keeps it inside its bounds.
     */
    public static void applyScale(TouchImageView view, float scale, float factor, float focusX, float focusY) {
        // postScale keeps the focus point, in view coordinates, fixed before keepInBounds shifts
        // the image.
        view.matrix.postScale(factor, factor, focusX, focusY);
        view.keepInBounds();
        view.setImageMatrix(view.matrix);
    }

    public void setSupportDoubleClick(boolean support) {
        supportDoubleClick = support;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Kept in this class instead of being passed to the base View; since onTouchEvent returns
        // true without calling super, the base click handling never runs.
        clickListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // With no drawable or no size yet nothing is fitted; onSizeChanged calls again once layout
        // gives a size.
        if (getDrawable() == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float bw = getDrawable().getIntrinsicWidth();
        float bh = getDrawable().getIntrinsicHeight();
        // The smaller ratio makes both sides fit; an 800x400 bitmap in a 400x400 view gives 0.5,
        // so the image is 400x200.
        fitScale = Math.min(viewWidth / bw, viewHeight / bh);
        // Centres the fitted bitmap: in that example marginX is 0 and marginY is (400 - 200) / 2 =
        // 100.
        marginX = (viewWidth - bw * fitScale) / 2f;
        marginY = (viewHeight - bh * fitScale) / 2f;
        // Any zoom is dropped whenever the bitmap or the view size changes.
        currentScale = 1f;
        boundRight = 0;
        boundBottom = 0;
        // setScale replaces the whole matrix, discarding earlier pans and zooms before the
        // centring translate is added.
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate(marginX, marginY);
        setImageMatrix(matrix);
    }

    /**
     * A zoomed image covers the view where it is larger than it and is centred where it is not.
     */
    private void keepInBounds() {
        if (getDrawable() == null) {
            return;
        }
        matrix.getValues(values);
        // Scaled drawable size in view pixels, taken from the matrix scale entries.
        float w = getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float h = getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float x = values[Matrix.MTRANS_X];
        float y = values[Matrix.MTRANS_Y];
        // Narrower than the view means centred; wider means x is clamped to [viewWidth - w, 0] so
        // no gap shows at an edge. With view 400 and image 800, x = 50 gives dx = -50 and x = -500
        // gives dx = 100.
        float dx = w <= viewWidth ? (viewWidth - w) / 2f - x : Math.min(0, Math.max(viewWidth - w, x)) - x;
        float dy = h <= viewHeight ? (viewHeight - h) / 2f - y : Math.min(0, Math.max(viewHeight - h, y)) - y;
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, including the ones handled below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs a zoom above minScale; lastX and lastY update either way, so each
                // move applies only the change since the previous event.
                if (mode == DRAG && currentScale > minScale) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInBounds();
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                // Moving more than 5dp from the down point on either axis makes the gesture a
                // drag, so its up is no tap.
                if (Math.abs(lastX - downX) > DensityUtils.dpToPx(5) || Math.abs(lastY - downY) > DensityUtils.dpToPx(5)) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger lifting ends the gesture as a non-tap, so releasing a pinch
                // never clicks.
                mode = NONE;
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                // Needs mode still DRAG, so an up after a pointer-up, which set NONE, is ignored.
                if (!moved && mode == DRAG) {
                    onTap(event.getX(), event.getY());
                }
                mode = NONE;
                break;
            default:
                break;
        }
        // Returning true for every event keeps the down consumed, so the later events of the
        // gesture keep arriving.
        return true;
    }

    private void onTap(float x, float y) {
        if (!supportDoubleClick) {
            // Without double tap support each tap goes to clickHandler at once as message 0.
            clickHandler.sendEmptyMessage(0);
            return;
        }
        long now = System.currentTimeMillis();
        // A second tap within 300 ms, while clickTimer is set, cancels the pending task, so no
        // single click fires for that pair.
        if (clickTimer != null && now - lastTapTime < DOUBLE_TAP_MS) {
            clickTimer.cancel();
            clickTimer = null;
            // Any zoom above minScale goes back to it, otherwise to maxScale; with the defaults 1
            // and 3 the factor is 3 going in and 1/3 coming back.
            float target = currentScale > minScale ? minScale : maxScale;
            float factor = target / currentScale;
            currentScale = target;
            // E.g. width 400, marginX 0 and scale 3 give 400 * 3 - 400 - 0 = 800.
            boundRight = viewWidth * currentScale - viewWidth - 2f * marginX * currentScale;
            boundBottom = viewHeight * currentScale - viewHeight - 2f * marginY * currentScale;
            // Zooms around the tapped point, then keepInBounds centres or clamps the result.
            applyScale(this, currentScale, factor, x, y);
            return;
        }
        // First tap: records its time and schedules the delayed task, replacing any earlier
        // pending timer.
        lastTapTime = now;
        if (clickTimer != null) {
            clickTimer.cancel();
        }
        clickTimer = new Timer();
        clickTimer.schedule(new ClickDelayTask(this, (byte) 0), DOUBLE_TAP_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes == null || strokes.isEmpty()) {
            return;
        }
        canvas.save();
        // Joining the image matrix lets strokes given in bitmap coordinates follow every zoom and
        // pan, and it scales the 2dp line width too; save and restore keep the transform from
        // affecting later drawing.
        canvas.concat(matrix);
        for (List<float[]> stroke : strokes) {
            // The shared Path is reset for each stroke, so strokes are not joined to one another.
            strokePath.reset();
            for (int i = 0; i < stroke.size(); i++) {
                float[] p = stroke.get(i);
                if (i == 0) {
                    strokePath.moveTo(p[0], p[1]);
                } else {
                    strokePath.lineTo(p[0], p[1]);
                }
            }
            canvas.drawPath(strokePath, strokePaint);
        }
        canvas.restore();
    }
}
