/*
 * Gives FrameLayout subclasses a fixed setup order. Each constructor first runs the FrameLayout
 * constructor, then initView with a LayoutInflater to build content, then applyTheme; both hooks
 * are empty here. The hooks run inside the constructor, so subclass field initializers have not
 * run yet when they execute.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vallenix.android.common.theme.ThemePlugin;

import unnamed.ThemeSupport;

/**
 * FrameLayout whose subclasses build their content in initView and restyle it in applyTheme.
 */
public class FbFrameLayout extends FrameLayout implements ThemeSupport {

    public FbFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FbFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FbFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context, LayoutInflater.from(context), attrs);
        applyTheme();
    }

    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public boolean isThemeEnabled() {
        return true;
    }

    /**
     * Returns the shared ThemePlugin instance on each call.
     */
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
