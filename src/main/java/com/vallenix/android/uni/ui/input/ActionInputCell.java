/*
 * Appends a centred, horizontally padded text view to the end of the label-and-input row built by
 * RichInputCell, and hands it out through getActionView so callers can fill and style it.
 */
package com.vallenix.android.uni.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An input row with an action button at its end (e.g. to send a verification code).
 */
public class ActionInputCell extends RichInputCell {

    private final TextView actionView;

    public ActionInputCell(Context context) {
        this(context, null);
    }

    public ActionInputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels at the screen's density, for example 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setPadding(padding, 0, padding, 0);
        // Added after the superclass constructor has filled inputRow, so the view sits after the
        // input, which takes the width that is left.
        inputRow.addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getActionView() {
        return actionView;
    }
}
