package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.common.ui.bar.BackBar;

import unnamed.LayoutResources;

public class ShareBar extends BackBar {
    public ShareBar(Context context) {
        super(context);
    }

    public ShareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar;
    }

    public void setShareEnabled(boolean enabled) {
        setRightEnabled(enabled);
    }

    public void setShareVisible(boolean visible) {
        setRightVisibility(visible ? VISIBLE : GONE);
    }
}
