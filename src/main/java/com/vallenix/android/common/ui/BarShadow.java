/*
 * A plain view whose background is the shadow_bar colour applied through the theme plugin, once on
 * construction and again whenever applyTheme is called. It takes part in theming whenever
 * NightModeHelper enables theming for its context.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;

import unnamed.NightModeHelper;
import unnamed.ColorResIds;
import unnamed.ThemeSupport;

public class BarShadow extends View implements ThemeSupport
{
    public BarShadow(Context context)
    {
        super(context);
        applyTheme();
    }

    public BarShadow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyTheme();
    }

    public BarShadow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyTheme();
    }

    @Override
    public final void applyTheme()
    {
        getThemePlugin().applyBackground(this, ColorResIds.shadow_bar);
    }

    @Override
    public final boolean isThemeEnabled()
    {
        return NightModeHelper.isThemeEnabled(getContext());
    }

    public ThemePlugin getThemePlugin()
    {
        return ThemePlugin.getInstance();
    }
}
