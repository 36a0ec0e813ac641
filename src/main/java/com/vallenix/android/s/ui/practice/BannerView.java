package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.s.data.practice.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerPagerAdapter;

/**
 * The home page's banner strip: a pager over the banners' cover images. With two or more
 * banners the pager loops without end and moves on by itself every few seconds; touching it
 * does not stop the rotation.
 */
public class BannerView extends FrameLayout {
    /** Time each banner stays before the next one slides in. */
    private static final long ROTATE_INTERVAL_MS = 5000L;

    private List<Banner> banners;
    private final ViewPager pager;
    private BannerPagerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean rotating;

    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            if (banners != null && banners.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                handler.postDelayed(this, ROTATE_INTERVAL_MS);
            } else {
                rotating = false;
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The banners shown, or null before any were set. */
    public static List<Banner> getBanners(BannerView view) {
        return view.banners;
    }

    /** The image shown for a banner: its cover image. */
    public String getImageUrl(Banner banner) {
        return banner.getCoverImageUrl();
    }

    /**
     * Replaces the banners and starts over. With two or more, the pager starts in the middle of
     * its endless range at the first banner, so it can be swiped both ways.
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners == null ? null : new ArrayList<Banner>(banners);
        adapter = new BannerPagerAdapter(this);
        pager.setAdapter(adapter);
        if (this.banners != null && this.banners.size() > 1) {
            int middle = Integer.MAX_VALUE / 2;
            pager.setCurrentItem(middle - middle % this.banners.size(), false);
            startRotation();
        } else {
            stopRotation();
        }
    }

    public boolean isEmpty() {
        return banners == null || banners.isEmpty();
    }

    public void startRotation() {
        if (!rotating && banners != null && banners.size() > 1) {
            rotating = true;
            handler.postDelayed(rotateTask, ROTATE_INTERVAL_MS);
        }
    }

    public void stopRotation() {
        rotating = false;
        handler.removeCallbacks(rotateTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRotation();
        super.onDetachedFromWindow();
    }
}
