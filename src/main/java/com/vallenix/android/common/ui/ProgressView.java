package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ViewIdResources;

/**
 * A spinner over a message; its layout holds the message as the child progress_msg.
 */
public class ProgressView extends LinearLayout {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(ViewIdResources.progress_msg)).setText(message);
    }
}
