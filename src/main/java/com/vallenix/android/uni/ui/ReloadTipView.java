/*
 * Reload prompt inflated from its own layout, with one text view whose colour and top drawable
 * follow the theme.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ViewInjector;
import unnamed.ViewId;

public class ReloadTipView extends FbLinearLayout {
    @ViewId(value = R.id.reload) private TextView reloadView;

    public ReloadTipView(Context context) {
        super(context);
    }

    public ReloadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReloadTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_reload_tip, this, true);
        // applyTheme styles reloadView, so it depends on this injection having run.
        ViewInjector.injectViews(this, this);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(reloadView, R.color.text_homework_group_light);
        // The reload icon sits above the text as a selector, so it can follow the view's pressed
        // state.
        getThemePlugin().applyTopDrawable(reloadView, R.drawable.selector_bg_reload);
    }
}
