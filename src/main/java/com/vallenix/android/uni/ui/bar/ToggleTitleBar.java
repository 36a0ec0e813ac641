/*
 * Adds two accessors to ToggleBackBar that read its titleView as a CheckedTextView.
 */
package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.vallenix.android.common.ui.bar.ToggleBackBar;

/**
 * Back bar whose title switches between two tabs: checked means the right one.
 */
public class ToggleTitleBar extends ToggleBackBar {

    public ToggleTitleBar(Context context) {
        super(context);
    }

    public ToggleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckedTextView getRightToggle() {
        // The cast holds only when the base layout's title view is a CheckedTextView.
        return (CheckedTextView) titleView;
    }

    public boolean isRightToggleChecked() {
        // Reads the live checked state on each call; this class caches nothing.
        return getRightToggle().isChecked();
    }
}
