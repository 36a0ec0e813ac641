/*
 * Stacks the content and a menu aligned to the right in a FrameLayout and moves both by one shared
 * offset. The content is shifted by the offset, and the menu by its width plus the offset, so the
 * menu comes in from beyond the right edge as the content moves out. The owner passes touch events
 * to onSwipe, which drags during a move and snaps open or shut on release. smoothCloseMenu
 * animates the row shut, while closeMenu closes it at once. onLayout applies the offset again
 * after each layout.
 */
package unnamed;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row whose content slides left, following the finger, to show its menu at the right edge.
 * Let go past half the menu's width the row stays open; otherwise it closes.
 */
public class SwipeItemLayout extends FrameLayout {

    private final View contentView;
    private final SwipeMenuItemView menuView;
    /**
     * Finger x and offset at ACTION_DOWN. Moves are measured from these, so a drag that starts on
     * an open row carries on from the open position.
     */
    private float downX;
    private float startOffset;
    /**
     * 0 when closed, minus the menu's width when open.
     */
    private float offset;
    /**
     * Changes only on release or on a close call, not during a drag.
     */
    private boolean open;

    public SwipeItemLayout(View contentView, SwipeMenuItemView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.RIGHT | Gravity.TOP));
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuItemView getMenuView() {
        return menuView;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean onSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with a 200px menu: from closed, a finger moving 80px left gives an
                // offset of -80, and a move of 300px is clamped to -200.
                setOffset(startOffset + ev.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 200px menu the threshold is -100: a release at -120 opens the row and a
                // release at -80 closes it.
                if (offset < -menuView.getWidth() / 2f) {
                    open = true;
                    slideTo(-menuView.getWidth());
                } else {
                    smoothCloseMenu();
                }
                break;
            default:
                break;
        }
        // Every event is reported as handled.
        return true;
    }

    public void smoothCloseMenu() {
        open = false;
        slideTo(0);
    }

    public void closeMenu() {
        open = false;
        setOffset(0);
    }

    private void slideTo(float target) {
        // offset takes the target value at once while the views animate toward it.
        offset = target;
        contentView.animate().translationX(target);
        menuView.animate().translationX(menuView.getWidth() + target);
    }

    private void setOffset(float value) {
        // Clamped to the range from minus the menu's width to 0, so the row can't slide right or
        // further than the menu.
        offset = Math.max(-menuView.getWidth(), Math.min(0, value));
        contentView.setTranslationX(offset);
        menuView.setTranslationX(menuView.getWidth() + offset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menu's width is known only after layout, so the translations are worked out again
        // here. Before the first layout the width is 0, so the offset clamps to 0.
        setOffset(offset);
    }
}
