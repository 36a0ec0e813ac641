/*
 * Custom Android view that keeps an ordered history of whiteboard strokes, renders it into an
 * offscreen bitmap and stretches that bitmap into a viewport fitted to the source rectangle's
 * aspect ratio. Strokes arrive either from replay through drawStrokes and addStroke, or from touch
 * input. Touch input builds a live path, stores finger positions as fractions of the viewport and
 * commits a green pen stroke through the same addStroke path. Undo and redo remove no entries:
 * they move undoneCount and redraw from the last clear-screen stroke. The bitmap is created lazily
 * in onDraw and recycled when the view leaves the window.
 */
package com.vallenix.tutor.data.liveplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.tutor.data.stroke.StrokeType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResIds;
import unnamed.DensityUtils;
import unnamed.ReplayControlCallback;
import unnamed.Stroke;
import unnamed.StrokePoint;

public class StrokeView extends View {

    /**
     * A drag adds a new point only after moving at least this many pixels along either axis;
     * smaller moves only repaint.
     */
    private static final float DRAG_SKIP_THRESHOLD = 4.0f;
    /**
     * Full history, including the strokes at its tail that undo has hidden.
     */
    private List<Stroke> strokes = new ArrayList<Stroke>();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Number of strokes at the end of strokes hidden by undo; kept between 0 and strokes.size().
     */
    private int undoneCount = 0;
    boolean lastWasUndo = false;
    private Path strokePath = new Path();
    private Paint penPaint = createStrokePaint();
    private Paint eraserPaint;
    /**
     * A touch stroke with fewer points than this is treated as a click and discarded, and the live
     * path is painted only once this many points exist.
     */
    private int minPointCount = 3;
    /**
     * True while nothing has been drawn since the last clear, so that a repeated clear-screen
     * stroke is dropped.
     */
    boolean screenCleared = false;
    private boolean replaying = false;
    /**
     * Source canvas rectangle; only its width and height are used, and they fix the aspect ratio
     * of the viewport.
     */
    private Rect viewportRect;
    /**
     * Cached scaled viewport bounds, used to translate touch coordinates; setViewportRect and
     * onSizeChanged refresh them.
     */
    private int viewportLeft;
    private int viewportTop;
    private int viewportWidth;
    private int viewportHeight;
    private boolean drawing;
    /**
     * Normalized points of the stroke the user is drawing now.
     */
    private List<StrokePoint> points = new ArrayList<StrokePoint>();
    /**
     * Last accepted touch position, relative to the viewport.
     */
    private float lastX;
    private float lastY;
    private ReplayControlCallback strokeCallback;

    /**
     * When false, touch events go to the default View handling and nothing is drawn.
     */
    private boolean drawable = true;

    public StrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayerType();
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType();
    }

    public StrokeView(Context context) {
        super(context);
        initLayerType();
    }

    /**
     * setLayerType exists only from API level 11, so older versions skip the switch to a software
     * layer.
     */
    private void initLayerType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The view size is 0 before layout, so bounds computed at that point are replaced when
     * onSizeChanged runs.
     */
    public void setViewportRect(Rect rect) {
        viewportRect = rect;
        Rect scaledViewportRect = getScaledViewportRect();
        viewportLeft = scaledViewportRect.left;
        viewportTop = scaledViewportRect.top;
        viewportWidth = scaledViewportRect.width();
        viewportHeight = scaledViewportRect.height();
        invalidate();
    }

    /**
     * Without a source rectangle the viewport is the whole view; otherwise the source size is
     * fitted and centered inside the view.
     */
    public Rect getScaledViewportRect() {
        if (viewportRect == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        Point canvasSize = new Point(viewportRect.width(), viewportRect.height());
        return scaleRect(canvasSize, getWidth(), getHeight());
    }

    /**
     * Fits canvasSize inside the container, keeps its aspect ratio and centers it. Comparing cw*bh
     * with bw*ch avoids dividing: a relatively wider canvas fills the width and a taller one fills
     * the height. Example: a 400x300 canvas in an 800x800 container gives 400*800 > 800*300, so h
     * = 800*300/400 = 600 and w stays 800, which yields the rect (0,100,800,700).
     */
    private static Rect scaleRect(Point canvasSize, int containerWidth, int containerHeight) {
        int bw = containerWidth;
        int bh = containerHeight;
        int w = bw;
        // Clamping to 1 keeps the divisions below from dividing by zero when the source rectangle
        // is empty.
        int cw = Math.max(1, canvasSize.x);
        int ch = Math.max(1, canvasSize.y);
        int h = ch;

        // When one container side is 0, only the other side limits the size, and a canvas smaller
        // than that side keeps its own size.
        if (bw != 0 || bh != 0) {
            if (bw == 0) {
                if (ch > bh) {
                    w = bh * cw / ch;
                    h = bh;
                } else {
                    w = cw;
                }
            } else if (bh == 0) {
                if (cw > bw) {
                    h = bw * ch / cw;
                } else {
                    w = cw;
                }
            } else if (cw * bh > bw * ch) {
                h = bw * ch / cw;
            } else if (cw * bh < bw * ch) {
                w = bh * cw / ch;
                h = bh;
            } else {
                w = cw;
            }
        } else {
            w = cw;
        }
        canvasSize = new Point(w, h);

        int l = (containerWidth - canvasSize.x) / 2;
        int t = (containerHeight - canvasSize.y) / 2;
        int r = (containerWidth + canvasSize.x) / 2;
        int b = (containerHeight + canvasSize.y) / 2;
        Rect scaledViewportRect = new Rect(l, t, r, b);
        return scaledViewportRect;
    }

    /**
     * The backing bitmap spans the full view and is rebuilt from history whenever it is missing or
     * recycled. It is then stretched into the viewport rect, and the in-progress touch path is
     * drawn straight onto the view canvas on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapCanvas == null || bitmap == null || bitmap.isRecycled()) {
            // The config keeps an alpha channel, which the eraser's CLEAR mode needs to leave
            // transparent pixels.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
            redraw();
        }
        Rect viewport = getScaledViewportRect();
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), viewport, null);
        if (points.size() >= minPointCount) {
            canvas.drawPath(strokePath, penPaint);
        }
    }

    /**
     * Refreshes the cached viewport bounds used for touch mapping and repaints history. redraw
     * reuses the current bitmap, since only onDraw creates one.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect scaledViewportRect = getScaledViewportRect();
        viewportLeft = scaledViewportRect.left;
        viewportTop = scaledViewportRect.top;
        viewportWidth = scaledViewportRect.width();
        viewportHeight = scaledViewportRect.height();
        redraw();
    }

    /**
     * Recycling frees the bitmap's pixels; if the view draws again, onDraw sees isRecycled and
     * builds a fresh bitmap.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Repaints the visible history. The visible end is strokes.size() - undoneCount, and drawing
     * starts from the nearest CLEAR_SCREEN at or before the last visible stroke, because
     * everything earlier was wiped. Example: [PEN, CLEAR, PEN, PEN] with undoneCount 1 gives end
     * 3; the scan moves back from index 2 to 1, so CLEAR and one PEN are drawn.
     */
    private void redraw() {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.eraseColor(resolveColor(android.R.color.transparent));
        if (strokes.size() == 0) {
            invalidate();
            return;
        }
        int end = strokes.size() - undoneCount;
        // When every stroke is undone, end is 0 and start is clamped to 0, so subList(0,0) draws
        // nothing onto the erased bitmap.
        int start = end - 1 < 0 ? 0 : end - 1;

        Stroke s = strokes.get(start);
        while (start > 0 && s.type != StrokeType.CLEAR_SCREEN) {
            s = strokes.get(--start);
        }
        List<Stroke> sublist = strokes.subList(start, end);
        for (int i = 0; i < sublist.size(); ++i) {
            drawStroke(sublist.get(i));
        }
        invalidate();
    }

    private int resolveColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Draws one stroke onto the bitmap canvas. Pen strokes get a fresh paint whose color follows
     * the pen type, keeping the default green when no case matches. Eraser strokes use a shared
     * CLEAR-mode paint. A clear-screen stroke wipes the bitmap only if something was drawn since
     * the last clear. Other types, such as undo and redo, draw nothing.
     */
    private void drawStroke(Stroke s) {
        if (s == null) {
            return;
        }
        switch (s.type) {
            case PEN:
                List<StrokePoint> pen = s.points;
                Paint p = createStrokePaint();
                StrokeView$PENTYPE penType = StrokeView$PENTYPE.fromInt(s.penType);
                if (penType == StrokeView$PENTYPE.PEN_RED) {
                    p.setColor(resolveColor(ColorResIds.red));
                } else if (penType == StrokeView$PENTYPE.PEN_BLUE) {
                    p.setColor(resolveColor(ColorResIds.blue));
                } else if (penType == StrokeView$PENTYPE.PEN_GREEN) {
                    p.setColor(resolveColor(ColorResIds.green));
                }
                drawPoints(pen, p);
                break;
            case ERASER:
                List<StrokePoint> eraser = s.eraserPoints;
                // The eraser paint is built once and reused. CLEAR mode makes pixels transparent
                // whatever the paint color, and the eraser is wider than the pen.
                if (eraserPaint == null) {
                    eraserPaint = createStrokePaint();
                    eraserPaint.setColor(resolveColor(android.R.color.transparent));
                    eraserPaint.setStrokeWidth(isInEditMode() ? 30 : DensityUtils.dpToPx(14.0f));
                    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                drawPoints(eraser, eraserPaint);
                break;
            case CLEAR_SCREEN:
                if (!screenCleared) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.eraseColor(resolveColor(android.R.color.transparent));
                    }
                    screenCleared = true;
                }
                break;
        }
        invalidate();
    }

    /**
     * Smooths a stroke: each recorded point becomes a quadratic control point, with the midpoint
     * to the next point as the curve end, and a straight line finishes at the last point. Example:
     * screen points (0,0),(10,0),(20,0) give moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,15,0),
     * lineTo(20,0). A single point is drawn as a dot.
     */
    private void drawPoints(List<StrokePoint> points, Paint p) {
        if (bitmapCanvas == null) {
            return;
        }
        Path path = new Path();
        if (points == null || points.isEmpty() || p == null) {
            return;
        }

        float downX;
        float downY;
        float x;
        float y;

        float[] downCoords = toScreenCoords(points.get(0));
        downX = downCoords[0];
        downY = downCoords[1];
        if (points.size() == 1) {
            bitmapCanvas.drawPoint(downX, downY, p);
        } else {
            path.moveTo(downX, downY);
            for (int i = 1; i < points.size(); ++i) {
                float[] pointCoords = toScreenCoords(points.get(i));
                x = pointCoords[0];
                y = pointCoords[1];
                path.quadTo(downX, downY, (downX + x) / 2, (downY + y) / 2);
                downX = x;
                downY = y;
            }
            path.lineTo(downX, downY);
            bitmapCanvas.drawPath(path, p);
        }
        // Any drawn stroke, eraser included, re-arms the next clear-screen stroke.
        screenCleared = false;
    }

    /**
     * Round joins and caps let the midpoint-smoothed curve segments meet without corners.
     */
    private Paint createStrokePaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setColor(resolveColor(ColorResIds.green));
        p.setStrokeWidth((isInEditMode() ? 5 : DensityUtils.dpToPx(2.0f)));
        return p;
    }

    /**
     * Applies a replay batch through addStroke in order, so undo, redo and clear events inside the
     * batch take effect in turn; replaying is true only while the batch runs.
     */
    public final void drawStrokes(List<Stroke> allStrokes) {
        replaying = true;
        for (Stroke s : allStrokes) {
            addStroke(s);
        }
        replaying = false;
    }

    /**
     * UNDO and REDO only move undoneCount within 0..strokes.size() and then redraw, so extra undos
     * or redos change nothing. Any other stroke first removes the undone tail, so redo is lost
     * once new content arrives. It is then appended and drawn on top of the bitmap without a full
     * redraw.
     */
    public final void addStroke(Stroke stroke) {
        if (stroke == null) {
            return;
        }
        if (stroke.type == StrokeType.UNDO) {
            if (undoneCount < strokes.size()) {
                ++undoneCount;
            }
            redraw();
            lastWasUndo = true;
        } else if (stroke.type == StrokeType.REDO) {
            if (undoneCount > 0) {
                --undoneCount;
            }
            redraw();
        } else {
            // When a user makes a stroke, remove the undone strokes.
            while (undoneCount > 0) {
                strokes.remove(strokes.size() - 1);
                --undoneCount;
            }
            lastWasUndo = false;

            // ignore a clear screen event if nothing has been drawn since the last clear.
            if (screenCleared && stroke.type == StrokeType.CLEAR_SCREEN) {
                return;
            }

            strokes.add(stroke);
            drawStroke(stroke);
        }
    }

    /**
     * Resets history, undo state and any stroke still being drawn by touch. screenCleared is set,
     * so a clear-screen stroke arriving next is ignored.
     */
    public final void clear() {
        drawing = false;
        screenCleared = true;
        lastWasUndo = false;
        strokes.clear();
        strokePath.reset();
        points.clear();
        undoneCount = 0;
        redraw();
    }

    public void setStrokeCallBack(ReplayControlCallback cb) {
        strokeCallback = cb;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    /**
     * Touch coordinates are made relative to the viewport. A finger that leaves the viewport is
     * clamped to its edge; if a stroke was in progress it ends there, and that event returns
     * false. Any in-bounds event other than ACTION_UP starts a stroke when none is active, so a
     * move that re-enters the viewport begins a new stroke.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ex, ey;
        if (!drawable) {
            return super.onTouchEvent(event);
        }
        ex = event.getX() - viewportLeft;
        ey = event.getY() - viewportTop;
        if (ex < 0 || ey < 0 || ex > viewportWidth || ey > viewportHeight) {
            // when the user is drawing and the finger is out of the viewport,
            // auto commit the stroke.
            ex = ex < 0 ? 0 : ex;
            ex = ex > viewportWidth ? viewportWidth : ex;
            ey = ey < 0 ? 0 : ey;
            ey = ey > viewportHeight ? viewportHeight : ey;
            if (drawing) {
                points.add(toPoint(ex, ey));
                strokePath.reset();
                commitStroke();
            }
            return false;
        }
        if (!drawing && event.getAction() != MotionEvent.ACTION_UP) {
            points.clear();
            drawing = true;
            strokePath.reset();
            strokePath.moveTo(viewportLeft + ex, viewportTop + ey);
            lastX = ex;
            lastY = ey;
            points.add(toPoint(ex, ey));
            invalidate();
        }

        // An ACTION_UP with no active stroke is consumed without drawing.
        if (!drawing) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ex - lastX);
                float dy = Math.abs(ey - lastY);
                // Example: from a last point of (10,10), a move to (12,13) stays under 4 pixels on
                // both axes and adds nothing. A move to (15,10) adds a point and a curve segment
                // ending at the midpoint (12.5,10), shifted by the viewport offset.
                if (dx >= DRAG_SKIP_THRESHOLD || dy >= DRAG_SKIP_THRESHOLD) {
                    strokePath.quadTo(viewportLeft + lastX, viewportTop + lastY, viewportLeft + (lastX + ex) / 2, viewportTop + (lastY + ey) / 2);
                    lastX = ex;
                    lastY = ey;
                    points.add(toPoint(ex, ey));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A tap records only the down point, so it falls below minPointCount and counts as
                // a click, not a stroke.
                if (points.size() < minPointCount) {
                    performClick();
                    points.clear();
                } else {
                    strokePath.reset();
                    points.add(toPoint(ex, ey));
                    commitStroke();
                }
                invalidate();
                break;
            // A cancelled gesture discards its points and commits nothing.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                strokePath.reset();
                points.clear();
                invalidate();
                break;
        }
        return true;
    }

    /**
     * The points are copied, so a later points.clear() leaves the stored stroke unchanged; touch
     * strokes are always stored as green pen strokes.
     */
    private void commitStroke() {
        drawing = false;
        Stroke stroke = new Stroke();
        stroke.points = new ArrayList<StrokePoint>(points);
        stroke.type = StrokeType.PEN;
        stroke.penType = StrokeView$PENTYPE.PEN_GREEN.toInt();
        addStroke(stroke);
    }

    /**
     * Normalizes viewport-relative pixels to fractions of the viewport size, in the range 0..1 for
     * the positions the touch handler passes in, so stored strokes still fit after a size change.
     * A zero viewport width or height yields infinity or NaN.
     */
    private StrokePoint toPoint(float x, float y) {
        return new StrokePoint(x / viewportWidth, y / viewportHeight);
    }

    /**
     * Maps normalized points back to pixels of the backing bitmap, which spans the whole view, and
     * falls back to the viewport size when there is no bitmap. onDraw then scales the bitmap into
     * the viewport.
     */
    private float[] toScreenCoords(StrokePoint point) {
        int w = viewportWidth;
        int h = viewportHeight;
        if (bitmap != null && !bitmap.isRecycled()) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        return new float[] {
                point.x * w,
                point.y * h
        };
    }
}
