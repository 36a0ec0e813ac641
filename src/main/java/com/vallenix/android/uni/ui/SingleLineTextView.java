package com.vallenix.android.uni.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text. Text set with setWrappedText is shortened inside its prefix and suffix, so
 * "(a long description)" shows as "(a long desc…)" with both brackets kept.
 */
public class SingleLineTextView extends TextView {

    private String prefix = "";
    private String text;
    private String suffix = "";

    public SingleLineTextView(Context context) {
        this(context, null);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** An empty text shows nothing, not the prefix and suffix alone. */
    public void setWrappedText(String prefix, String text, String suffix) {
        this.prefix = prefix == null ? "" : prefix;
        this.text = text == null ? "" : text;
        this.suffix = suffix == null ? "" : suffix;
        setText(this.text.length() == 0 ? "" : this.prefix + this.text + this.suffix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!TextUtils.isEmpty(text) && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            float inner = available - getPaint().measureText(prefix + suffix);
            CharSequence shown = inner <= 0 ? "" : prefix + TextUtils.ellipsize(text, getPaint(), inner, TextUtils.TruncateAt.END) + suffix;
            if (!TextUtils.equals(shown, getText())) {
                setText(shown);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
