/*
 * A BackBar that only swaps in the right-text title bar layout, the same one BackAndTextBar uses;
 * its views and click handling come from BackBar.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutResources;

public class TextBackBar extends BackBar {

    public TextBackBar(Context context) {
        super(context);
    }

    public TextBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextBackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar_right_text;
    }
}
