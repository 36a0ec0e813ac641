// Stand-in for the SlidingMenu library's com.slidingmenu.lib.SlidingMenu (not served by any registry).
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuClosedListener;
import unnamed.MenuOpenedListener;
import unnamed.OnClosedListener;
import unnamed.OnOpenedListener;

/**
 * A FrameLayout holding a menu behind the activity's content, which slides aside by drag or call to show the
 * menu.
 */
public class SlidingMenu extends FrameLayout {
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final List<View> ignoredViews = new ArrayList<View>();
    private final int touchSlop;
    private final int marginWidth;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private Runnable openedListener;
    private Runnable closedListener;
    private boolean open;
    private boolean dragging;
    private boolean skipDrag;
    private float downX;
    private float downY;
    private float startOffset;
    private VelocityTracker velocityTracker;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Any int is stored here and every value but RIGHT lays the menu out on the left, whereas the
     * library accepts only LEFT, RIGHT or LEFT_RIGHT and throws for any other mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /**
     * Any int is stored here, and a value that is neither TOUCHMODE_MARGIN nor TOUCHMODE_NONE
     * behaves like TOUCHMODE_FULLSCREEN, whereas the library throws for an unknown touch mode.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Attaches the menu to the activity: SLIDING_CONTENT slides the content view, SLIDING_WINDOW the whole window
     * below the decor. A content view without a background gets the given colour, so the menu does not show
     * through it.
     */
    public void attachToActivity(Activity activity, int slideStyle, int backgroundColor) {
        ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (content.getBackground() == null) {
            content.setBackgroundColor(backgroundColor);
        }
        above.removeAllViews();
        above.addView(content);
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener == null ? null : listener::onOpened;
    }

    public void setOnOpenedListener(MenuOpenedListener listener) {
        openedListener = listener == null ? null : listener::onOpened;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener == null ? null : listener::onClosed;
    }

    public void setOnClosedListener(MenuClosedListener listener) {
        closedListener = listener == null ? null : listener::onClosed;
    }

    /** Closes the menu, showing the content. */
    public void showContent() {
        slideTo(false);
    }

    /** A drag that starts on an ignored view is left to that view. */
    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    /** The content's offset when the menu is fully open: to the right for a left menu. */
    private float openOffset() {
        return mode == RIGHT ? -menuWidth() : menuWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int menu = Math.max(0, width - behindOffset);
        behind.measure(MeasureSpec.makeMeasureSpec(menu, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int menuLeft = mode == RIGHT ? width - menu : 0;
        behind.layout(menuLeft, 0, menuLeft + menu, height);
        above.layout(0, 0, width, height);
        above.setTranslationX(open ? openOffset() : 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float percentOpen = menuWidth() == 0 ? 0 : Math.abs(above.getTranslationX()) / menuWidth();
        int alpha = (int) (255 * fadeDegree * (1 - percentOpen));
        if (alpha > 0 && percentOpen > 0) {
            canvas.save();
            canvas.clipRect(behind.getLeft(), 0, behind.getRight(), getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
    }

    private boolean onContent(float x) {
        float left = above.getTranslationX();
        return x >= left && x < left + getWidth();
    }

    private boolean onIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private boolean canStartDrag(MotionEvent ev) {
        if (open) {
            return onContent(ev.getX());
        }
        if (touchModeAbove == TOUCHMODE_NONE || onIgnoredView(ev)) {
            return false;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            return mode == RIGHT ? ev.getX() >= getWidth() - marginWidth : ev.getX() <= marginWidth;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                skipDrag = !canStartDrag(ev);
                startOffset = above.getTranslationX();
                // While the menu is open, a touch on the content closes it.
                return open && !skipDrag;
            case MotionEvent.ACTION_MOVE:
                if (!skipDrag && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    boolean towardsMenu = mode == RIGHT ? dx < 0 : dx > 0;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (open || towardsMenu)) {
                        dragging = true;
                        downX = ev.getX();
                    } else if (Math.abs(dy) > touchSlop) {
                        skipDrag = true;
                    }
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (skipDrag) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    downX = ev.getX();
                }
                if (dragging) {
                    float limit = openOffset();
                    float offset = startOffset + ev.getX() - downX;
                    above.animate().cancel();
                    above.setTranslationX(limit < 0 ? Math.max(limit, Math.min(0, offset)) : Math.min(limit, Math.max(0, offset)));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float fraction = menuWidth() == 0 ? 0 : above.getTranslationX() / openOffset();
                    boolean fling = Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                    slideTo(fling ? (velocity > 0) == (openOffset() > 0) : fraction > 0.5f);
                } else if (open && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    slideTo(false);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void slideTo(final boolean toOpen) {
        float target = toOpen ? openOffset() : 0;
        final boolean changed = open != toOpen;
        open = toOpen;
        above.animate().cancel();
        above.animate().translationX(target).setDuration(250).setUpdateListener(
                animation -> invalidate()).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!changed) {
                    return;
                }
                Runnable listener = toOpen ? openedListener : closedListener;
                if (listener != null) {
                    listener.run();
                }
            }
        }).start();
    }
}
