/*
 * Splits touch handling into two parts: onInterceptTouchEvent watches each gesture and takes it
 * over once the finger moves past the touch slop on either axis, and onTouchEvent then scrolls by
 * each finger movement. Every scroll, whether from scrollBy or scrollToOffset, ends in the
 * overridden scrollTo. That method clamps the offset between zero and the child's size minus the
 * frame's size. measureChildWithMargins lets the child take an exact positive layout size or an
 * unspecified one, so the child can be larger than the frame.
 */
package com.vallenix.android.uni.ui.question.scratch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.InvalidateListener;

/**
 * A frame that scrolls its single child both ways by dragging, kept within the child's bounds.
 * The scratch pad uses it for a canvas larger than the screen; every scroll change tells the
 * invalidate listener so the visible part is redrawn.
 */
public class BothwayScrollView extends FrameLayout {
    /**
     * The distance in pixels a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    private InvalidateListener invalidateListener;
    /**
     * The last touch point in view coordinates, moved along during a drag so that each move
     * scrolls only by new movement.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;

    public BothwayScrollView(Context context) {
        this(context, null);
    }

    public BothwayScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setInvalidateListener(BothwayScrollView view, InvalidateListener listener) {
        view.invalidateListener = listener;
    }

    /** Scrolls so the given content offset is at the top left, within bounds. */
    public void scrollToOffset(int x, int y) {
        scrollTo(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // With no child both maxima are 0, so the scroll stays at 0, 0.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // For example, a child 2000 px wide in a frame 1080 px wide gives maxX 920, so
        // scrollTo(1500, y) stops at 920 and a negative x stops at 0. A child smaller than the
        // frame gives 0.
        int maxX = child == null ? 0 : Math.max(0, child.getWidth() - getWidth());
        int maxY = child == null ? 0 : Math.max(0, child.getHeight() - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (invalidateListener != null) {
            // Called after the scroll position has changed, including changes made by the clamped
            // scrollTo.
            invalidateListener.onInvalidate();
        }
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The child keeps its own size in both directions.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Only a positive width or height is applied exactly. MATCH_PARENT, WRAP_CONTENT and 0 are
        // not positive, so they become UNSPECIFIED and the child sizes itself.
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Each gesture starts out as not a drag.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY stay at the down point, so the first move that reaches
                // onTouchEvent scrolls by the whole distance since the touch began.
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true keeps the rest of the gesture when no child took the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive dx, and the content follows the finger.
                // The float difference is cut to an int, and lastX moves only by that amount, so
                // the remainder carries over. For example, with lastX 100 and x 97.6, dx is 2 and
                // lastX becomes 98, which keeps 0.4 for the next move.
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                lastX -= dx;
                lastY -= dy;
                // scrollBy passes through the clamped scrollTo, so a drag cannot go past the
                // child's edges.
                scrollBy(dx, dy);
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
