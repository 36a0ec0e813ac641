/*
 * Builds a row of checkable text tabs and a parallel row of indicator views, one per tab. The tab
 * count comes from a styled attribute at init. createTabs builds both rows, and setTabNames can
 * force the count to two and rebuild them. A click or selectTab notifies the delegate, then
 * switchTo checks the new tab and slides the current indicator toward it. applyTab then swaps
 * which indicator is visible and records the new index; the animating flag, cleared only there,
 * blocks further animated selections until then, while set switches instantly without that check.
 */
package com.vallenix.android.s.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

import info.o2147.zfd903g.R;

import unnamed.ArrayUtils;
import unnamed.StyleableIds;
import unnamed.SwitchTabDelegate;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class SwitchTabView extends FbRelativeLayout {
    @ViewId(R.id.item_container) protected LinearLayout itemContainer;
    @ViewId(R.id.indicator_container) protected LinearLayout indicatorContainer;
    /**
     * Index-aligned arrays: tabViews[i] and indicators[i] belong to the same tab, and both are
     * rebuilt together by createTabs.
     */
    protected CheckedTextView[] tabViews;
    protected View[] indicators;
    private int tabCount;
    /**
     * Starts at 0 even though no tab is checked and every indicator starts invisible, so the first
     * switch unchecks tab 0 and hides indicator 0 before showing the target.
     */
    private int currentIndex;
    /**
     * Set by selectTab and cleared only by applyTab, so it stays true for the whole slide.
     */
    private boolean animating;
    private SwitchTabDelegate delegate;

    public SwitchTabView(Context context) {
        super(context);
    }

    public SwitchTabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchTabView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SwitchTabView);
        if (typedArray != null) {
            // Reads the first attribute of the styleable set; a missing value gives 0, and
            // createTabs then builds nothing.
            tabCount = typedArray.getInteger(0, 0);
        }
        typedArray.recycle();
        // The layout must be inflated and injected before createTabs, which adds children to
        // itemContainer and indicatorContainer.
        inflater.inflate(R.layout.view_switch_tab, this);
        ViewInjector.injectViews(this, this);
        createTabs();
    }

    public final void setTabNames(String[] tabNames) {
        if (ArrayUtils.isEmpty(tabNames)) {
            return;
        }
        // Only two tabs are supported
        if (tabCount > 2) {
            throw new IllegalArgumentException("The count of tab doesn't match name length!");
        }

        // A count of 0 or 1 is raised to two and both rows are cleared and rebuilt; for example, a
        // count of 1 becomes two fresh tabs, and then names 0 and 1 are applied.
        if (tabCount < 2) {
            tabCount = 2;
            itemContainer.removeAllViews();
            indicatorContainer.removeAllViews();
            createTabs();
        }
        for (int i = 0; i < tabCount; i++) {
            tabViews[i].setText(tabNames[i]);
        }
    }

    private void createTabs() {
        if (tabCount <= 0) {
            return;
        }

        // Arrays are replaced rather than resized, so they always match the current tabCount.
        tabViews = new CheckedTextView[tabCount];
        indicators = new View[tabCount];

        for (int i = 0; i < tabCount; i++) {
            // Wrapping the context with getTextStyle lets subclasses restyle tabs through that
            // hook alone, since no attribute set or default style is passed.
            CheckedTextView tabView = new CheckedTextView(new ContextThemeWrapper(this.getContext(), getTextStyle()),
                    null, 0);
            getThemePlugin().applyTextColorList(tabView, R.color.selector_text_switch_tab);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The tag is the tab's index, set just below, so every listener can share this
                    // code.
                    selectTab((Integer) v.getTag());
                }
            });
            tabView.setTag(i);
            View indicator = new View(new ContextThemeWrapper(this.getContext(), getIndicatorStyle()), null, 0);
            getThemePlugin().applyBackgroundWithContext(this.getContext(), indicator, R.color.text_102);
            // Indicators start hidden; only applyTab makes one visible.
            indicator.setVisibility(INVISIBLE);

            tabViews[i] = tabView;
            indicators[i] = indicator;

            // Zero width with weight 1 gives every child an equal share of its container's width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            itemContainer.addView(tabView, i, lp);
            indicatorContainer.addView(indicator, i, lp);
        }
    }

    public final void selectTab(final int tabIndex) {
        // Out-of-range indexes are ignored, which also covers the case where no tabs were built.
        if (tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }

        // Taps during a slide are dropped outright, not queued.
        if (animating) {
            return;
        }
        animating = true;
        // The delegate runs before switchTo, so getCurrentIndex still returns the previous index
        // inside onTabSelected.
        if (delegate != null) {
            delegate.onTabSelected(tabIndex);
        }
        switchTo(tabIndex, true);
    }

    /**
     * Applies a selection without animation and without the animating guard; it also notifies the
     * delegate, even when tabIndex is already current.
     */
    public void set(final int tabIndex) {
        if (tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }
        if (delegate != null) {
            delegate.onTabSelected(tabIndex);
        }
        switchTo(tabIndex, false);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void switchTo(final int tabIndex, final boolean animate) {
        // Unchecking before checking means that selecting the current index leaves it checked.
        tabViews[currentIndex].setChecked(false);
        tabViews[tabIndex].setChecked(true);
        if (!animate) {
            applyTab(tabIndex);
            return;
        }

        // Offsets are in multiples of the indicator's own width, so moving from tab 0 to tab 2
        // gives toX = 2, two indicator widths to the right.
        float toX = tabIndex - currentIndex;
        final TranslateAnimation translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toX,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Posting defers applyTab to a later message on the current thread's looper
                // instead of running it inside the animation callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        applyTab(tabIndex);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });
        indicators[currentIndex].startAnimation(translateAnimation);
        // This 400 ms timer, 100 ms past the 300 ms duration, cancels the slide and applies the
        // tab even if no end callback arrives. When both paths run, the second call finds
        // currentIndex equal to tabIndex and just hides and re-shows the same indicator.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                translateAnimation.cancel();
                applyTab(tabIndex);
            }
        }, 400);
    }

    final void applyTab(final int tabIndex) {
        // currentIndex must still hold the old tab here, so it is hidden before the index is
        // overwritten.
        indicators[currentIndex].setVisibility(INVISIBLE);
        indicators[tabIndex].setVisibility(VISIBLE);
        currentIndex = tabIndex;
        animating = false;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Only the tab views are toggled; an empty or unbuilt tab array makes this a no-op.
        if (ArrayUtils.isEmpty(tabViews)) {
            return;
        }
        for (CheckedTextView checkedTextView : tabViews) {
            if (checkedTextView != null) {
                checkedTextView.setEnabled(enabled);
            }
        }
    }

    /**
     * The style hooks are read in createTabs, so overrides must not depend on subclass fields set
     * after construction.
     */
    protected int getTextStyle() {
        return R.style.SwitchTabItemText;
    }

    protected int getIndicatorStyle() {
        return R.style.SwitchTabIndicator;
    }

    public void setDelegate(final SwitchTabDelegate delegate) {
        this.delegate = delegate;
    }
}
