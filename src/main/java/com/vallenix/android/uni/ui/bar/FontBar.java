/*
 * Horizontal bar of three checkable labels from view_font_bar, matched by position to FONT_SIZES.
 * initView inflates the layout and gives each label a listener bound to its own size. A click
 * first checks only that label through setDefaultFontSize, then reports the size to the delegate
 * if one is set. Calling setDefaultFontSize directly, as when restoring a saved size, reports
 * nothing.
 */
package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.IndexListener;

/**
 * Picks the question font size (16, 19 or 22) and hands the one picked to the delegate.
 */
public class FontBar extends FbLinearLayout {

    /**
     * Order must match sizeViews: the small, middle and big labels take indexes 0, 1 and 2.
     */
    private static final int[] FONT_SIZES = {16, 19, 22};
    private CheckedTextView[] sizeViews;
    private IndexListener delegate;

    public FontBar(Context context) {
        super(context);
    }

    public FontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(android.R.color.white); // the sizes read dark on white, the picked one blue, on the menu's blue panel
        inflater.inflate(R.layout.view_font_bar, this, true);
        sizeViews = new CheckedTextView[]{(CheckedTextView) findViewById(R.id.text_font_small),
                (CheckedTextView) findViewById(R.id.text_font_middle), (CheckedTextView) findViewById(R.id.text_font_big)};
        for (int i = 0; i < sizeViews.length; i++) {
            // Copied to a final local so each listener keeps its own size rather than reading the
            // loop index.
            final int fontSize = FONT_SIZES[i];
            sizeViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultFontSize(fontSize);
                    if (delegate != null) {
                        // Passes the size itself, e.g. 19, not the label index 1.
                        delegate.onIndexChanged(fontSize);
                    }
                }
            });
        }
    }

    public void setDelegate(IndexListener delegate) {
        this.delegate = delegate;
    }

    /**
     * A size outside FONT_SIZES, such as 18, leaves every label unchecked.
     */
    public void setDefaultFontSize(int fontSize) {
        for (int i = 0; i < sizeViews.length; i++) {
            sizeViews[i].setChecked(FONT_SIZES[i] == fontSize);
        }
    }
}
