/*
 * Shows a single-line list of subject names separated by "、" and shortens it during measuring to
 * fit the width it is given. setText records the full string, and onMeasure cuts that string,
 * preferably at a separator, into a new text.
 */
package com.vallenix.android.s.lockscreen;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.StringUtils2;

public class LockScreenSubjectSelectedText extends TextView {
    /**
     * Source string that shortening starts from; onMeasure's own setText call overwrites it with
     * the shortened result.
     */
    private String fullText;

    public LockScreenSubjectSelectedText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine(true);
    }

    public LockScreenSubjectSelectedText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setSingleLine(true);
    }

    public LockScreenSubjectSelectedText(Context context) {
        super(context);
        setSingleLine(true);
    }

    public void setText(String text) {
        super.setText(text);
        this.fullText = text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so shortening runs only when the parent limits
        // the width.
        if (mode == Integer.MIN_VALUE || mode == View.MeasureSpec.EXACTLY) {
            Paint paint = getPaint();
            if (paint.measureText(getText().toString()) > ((float) measuredWidth)) {
                float textSize = paint.getTextSize();
                // A width smaller than one character's text size leaves no room, and the text is
                // cleared.
                if (Float.compare((float) measuredWidth, textSize) >= 0) {
                    String trim = this.fullText.trim();
                    // Rough number of characters that fit into the measured width
                    int maxChars = (int) Math.floor((double) (((float) measuredWidth) / textSize));
                    if (trim.length() > maxChars && maxChars > 0) {
                        // With maxChars 5, a "、" at index 4 means the cut goes just before it,
                        // passing 4 to the truncate call.
                        if (trim.substring(maxChars - 1, maxChars).equals("、")) {
                            trim = StringUtils2.truncate(trim, maxChars - 1);
                        } else {
                            // Cut at the last separator that still fits
                            int separatorIndex = trim.substring(0, maxChars - 1).lastIndexOf("、");
                            if (separatorIndex >= 0) {
                                trim = StringUtils2.truncate(trim, separatorIndex);
                            } else {
                                trim = StringUtils2.truncate(trim, maxChars - 1);
                            }
                        }
                    }
                    // When the trimmed text already fits within maxChars, it is set unchanged;
                    // this also replaces fullText with the result.
                    setText(trim);
                    return;
                }
                setText("");
            }
        }
    }
}
