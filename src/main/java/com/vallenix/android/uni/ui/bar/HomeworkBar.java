/*
 * Back bar on the shared view_title_bar layout whose right item, once BackBar has set up its
 * content, sends taps to the delegate's onItemChecked with that view.
 */
package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.ui.bar.BackBar;

import unnamed.LayoutResources;

public class HomeworkBar extends BackBar {
    public HomeworkBar(Context context) {
        super(context);
    }

    public HomeworkBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar;
    }

    /** The right item is the join toggle: its tap goes to the delegate as a check. */
    @Override
    public void initContent() {
        // Runs before the listener is set, so this listener is the one left on rightView and
        // replaces any set during super.initContent.
        super.initContent();
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delegate the tap is dropped.
                if (delegate != null) {
                    delegate.onItemChecked(rightView);
                }
            }
        });
    }
}
