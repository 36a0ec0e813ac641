/*
 * A BackBar whose toggle layout uses a CheckedTextView as the title. Tapping the title flips its
 * checked state and then tells the delegate through onItemChecked.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import unnamed.LayoutResources;

/**
 * Back bar whose title toggles when tapped; the delegate hears it through onItemChecked.
 */
public class ToggleBackBar extends BackBar {

    public ToggleBackBar(Context context) {
        super(context);
    }

    public ToggleBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleBackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_toggle_bar_right_text;
    }

    @Override
    public void initContent() {
        super.initContent();
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the delegate is called, so onItemChecked sees the new
                // value through isChecked.
                setTitleChecked(!isTitleChecked());
                if (delegate != null) {
                    delegate.onItemChecked((CheckedTextView) titleView);
                }
            }
        });
    }

    public boolean isTitleChecked() {
        // The cast requires the toggle layout's title view to be a CheckedTextView, since BackBar
        // types titleView as TextView.
        return ((CheckedTextView) titleView).isChecked();
    }

    public void setTitleChecked(boolean checked) {
        ((CheckedTextView) titleView).setChecked(checked);
    }
}
