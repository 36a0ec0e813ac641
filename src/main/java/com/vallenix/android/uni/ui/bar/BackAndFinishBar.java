/*
 * Back bar that differs from BackBar only in its layout id,
 * LayoutResources.view_title_bar_right_text; all three constructors pass straight to the matching
 * BackBar constructors.
 */
package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.common.ui.bar.BackBar;

import unnamed.LayoutResources;

public class BackAndFinishBar extends BackBar {
    public BackAndFinishBar(Context context) {
        super(context);
    }

    public BackAndFinishBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackAndFinishBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar_right_text;
    }
}
