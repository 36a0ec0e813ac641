package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutResources;

public class TitleBar extends BackBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar_left_right_text;
    }
}
