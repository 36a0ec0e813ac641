/*
 * Extends the back bar with two buttons on the right. It inflates a two-button layout and lets
 * BackBar wire the back, title and right views. It then finds both buttons and routes their taps
 * to the delegate when the delegate is a TwoButtonBarDelegate.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.LayoutResources;
import unnamed.TwoButtonBarDelegate;
import unnamed.ViewIdResources;

/**
 * Back bar with two buttons on the right.
 */
public class BackAndTwoButtonBar extends BackBar {

    /**
     * These are set by initContent while the superclass constructor is still running, so giving
     * these fields an initializer would overwrite the buttons found there.
     */
    public TextView firstButton;
    public TextView secondButton;

    public BackAndTwoButtonBar(Context context) {
        super(context);
    }

    public BackAndTwoButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackAndTwoButtonBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.view_title_bar_right_two_button;
    }

    @Override
    public void initContent() {
        // Runs first so the base views exist before the buttons are looked up in the same inflated
        // layout.
        super.initContent();
        firstButton = (TextView) findViewById(ViewIdResources.text_button1);
        secondButton = (TextView) findViewById(ViewIdResources.text_button2);
        // each button's tap goes to the delegate's own callback
        firstButton.setOnClickListener(v -> {
            // The delegate is checked when the tap happens, so it can be set after construction. A
            // delegate of any other type makes the tap do nothing.
            if (delegate instanceof TwoButtonBarDelegate) {
                ((TwoButtonBarDelegate) delegate).onFirstButtonClick();
            }
        });
        secondButton.setOnClickListener(v -> {
            if (delegate instanceof TwoButtonBarDelegate) {
                ((TwoButtonBarDelegate) delegate).onSecondButtonClick();
            }
        });
    }
}
