package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Transparent cover with a spinner in its middle, shown while content loads.
 */
public class TransparentProgressView extends FrameLayout {

    public TransparentProgressView(Context context) {
        this(context, null);
    }

    public TransparentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Swallows touches so the content below cannot be used while loading.
        setClickable(true);
    }
}
