/*
 * A BackBar with a left-and-right-text layout. After BackBar has applied the android: attributes,
 * it also reads the custom NavigationBar titleText and rightText attributes. Because they are read
 * second, these win when both kinds are given.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.LayoutResources;
import unnamed.StyleableIds;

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

    /** The element's titleText and rightText, where the screen's layout gives them. */
    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Runs after super.initView so titleView and rightView have already been found and can
        // take the styled values.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.NavigationBar);
        if (a.hasValue(StyleableIds.NavigationBar_titleText)) {
            titleView.setText(a.getString(StyleableIds.NavigationBar_titleText));
        }
        if (a.hasValue(StyleableIds.NavigationBar_rightText)) {
            rightView.setText(a.getString(StyleableIds.NavigationBar_rightText));
        }
        // The TypedArray must be recycled after the last read from it.
        a.recycle();
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar_left_right_text;
    }
}
