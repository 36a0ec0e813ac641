/*
 * Extends a back bar with a tab strip taken from its own layout. After the bar's content is
 * initialised, the strip is injected and given a binder that forwards each tab click to the bar's
 * inherited delegate, but only when that delegate is a ViewBinder. Checking and setting tabs is
 * passed straight through to the strip.
 */
package com.vallenix.android.s.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.ui.bar.BackBar;

import info.o2147.zfd903g.R;

import unnamed.ViewBinder;
import unnamed.ViewBinderBase;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class TabbedBackBar extends BackBar {
    @ViewId(R.id.bar_tab) public TitleTabView tabView;
    /**
     * Cached so the same forwarding binder is reused for the bar's lifetime.
     */
    private ViewBinderBase tabDelegate;

    public TabbedBackBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabbedBackBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedBackBar(final Context context) {
        super(context);
    }

    @Override
    public void initContent() {
        super.initContent();
        // Injection must follow super.initContent so that the layout from getLayoutId already
        // holds the bar_tab view.
        ViewInjector.injectViews(this, this);
        ViewBinderBase tabViewDelegate = getTabViewDelegate();
        // Assigns TitleTabView's package-visible delegate directly; tab clicks, including the one
        // setTabs triggers, then reach this binder.
        tabView.delegate = tabViewDelegate;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_title_bar_tabbed;
    }

    public void setChecked(int index) {
        tabView.setChecked(index);
    }

    public void setTabs(final String[] tabs) {
        tabView.setTabs(tabs);
    }

    /**
     * Created lazily on the first call. The delegate type is checked on every click, so a delegate
     * set or replaced later is still honoured.
     */
    private ViewBinderBase getTabViewDelegate() {
        if (tabDelegate == null) {
            tabDelegate = new ViewBinderBase() {
                @Override
                public final void bindView(final View view) {
                    if (TabbedBackBar.this.delegate instanceof ViewBinder) {
                        ((ViewBinder) TabbedBackBar.this.delegate).bindView(view);
                    }
                }
            };
        }
        return tabDelegate;
    }
}
