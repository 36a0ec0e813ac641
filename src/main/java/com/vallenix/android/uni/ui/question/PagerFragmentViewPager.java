/*
 * An outer pager that leaves horizontal swipes to a nested ViewPager as long as that pager can
 * still page in the drag direction. ViewPager's base canScroll walks the children under the touch
 * point and calls this override for each one. progressVisible is cleared when the walk starts at
 * this pager and set when a visible TransparentProgressView is met, which then blocks handing the
 * swipe to nested pagers. Interception is decided from the horizontal distance moved since the
 * finger went down.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.common.ui.TransparentProgressView;

import unnamed.Logger;

/**
 * 内部的 ViewPager 还能继续翻页时不拦截横向滑动
 */
public class PagerFragmentViewPager extends ViewPager {
    public PagerFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerFragmentViewPager(Context context) {
        super(context);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this) {
            if (v instanceof TransparentProgressView) {
                if(v.getVisibility()== VISIBLE){
                    progressVisible = true;
                }
            } else if (v instanceof ViewPager) {
                if(progressVisible){
                    //在progressing的时候不允许落到其他pager上面
                    return false;
                }
                final ViewPager viewPager = (ViewPager) v;
                if (viewPager.getAdapter() == null) {
                    return false;
                }
                int currentItem = viewPager.getCurrentItem();
                // A negative dx means the finger moves left, toward the next page. For example,
                // with 5 pages at item 4 and dx -20, the inner pager is at its end and false is
                // returned.
                if ((currentItem == viewPager.getAdapter().getCount() - 1 && dx < 0) || (currentItem == 0 && dx > 0)) {
                    Logger.debug(this);
                    return false;
                }
                Logger.debug(this);
                return true;
            }
        } else {
            // Each walk starts at this pager, so the flag from an earlier gesture is cleared here.
            progressVisible = false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    private float lastTouchX;
    private boolean progressVisible;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // dx is measured from the down position, not from the previous move. When the walk
            // reports that an inner view can scroll, this pager does not intercept.
            boolean v = canScroll(this, false, (int) (ev.getX() - lastTouchX), (int) ev.getX(), (int) ev.getY());
            if (v) {
                return false;
            }
        }
        // An exception from the base implementation is logged and treated as not intercepting.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.error(this, "", e);
            return false;
        }
    }
}
