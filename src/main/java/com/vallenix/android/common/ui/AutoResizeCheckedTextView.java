/*
 * A CheckedTextView that, on the first draw after each setText, binary-searches for a font size
 * between the min and max bounds that fits the padded measured box, then applies it in pixels. The
 * constructor and setLineSpacing keep local copies of the line spacing, which the trial layouts
 * use for their height checks.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import unnamed.StyleableIds;

/**
 * 实现类似AutoResizeTextView的效果。
 * 
 */
public class AutoResizeCheckedTextView extends CheckedTextView
{
    private float lineSpacingMult = 1.0f;
    private float lineSpacingExtra = 0.0f;

    /** 最小文字大小 */
    private float minTextSize = 5.0f;
    /** 最大文字大小 */
    private float maxTextSize = 1000.0f;

    /** text paint */
    private TextPaint textPaint;
    /** 是否需要resizing操作 */
    private boolean needsResize;
    /** 只是宽度需要限制,忽略高度 */
    private boolean limitWidthOnly;

    /**
     * 初始化TextView
     * 
     * @param context
     */
    public AutoResizeCheckedTextView(Context context)
    {
        super(context);
        readAttributes(context, null);
    }

    public AutoResizeCheckedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AutoResizeCheckedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        // A scratch paint, so trial sizes never change the view's own paint.
        textPaint = new TextPaint();
        lineSpacingMult = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AutoResizeCheckedTextView, 0, 0);
            maxTextSize = a.getDimension(StyleableIds.AutoResizeCheckedTextView_maxFontSize, 1000.0f);
            minTextSize = a.getDimension(StyleableIds.AutoResizeCheckedTextView_minFontSize, 5.0f);
            limitWidthOnly = a.getBoolean(StyleableIds.AutoResizeCheckedTextView_limitWidthOnly, false);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (needsResize)
        {
            int widthLimit = this.getMeasuredWidth();
            int heightLimit = this.getMeasuredHeight();
            String text = this.getText().toString();
            // Until the view has a measured size, the flag stays set and the search runs on a
            // later draw.
            if (widthLimit > 0 && heightLimit > 0)
            {
                // adjust text size
                widthLimit -= this.getPaddingLeft() + this.getPaddingRight();
                heightLimit -= this.getPaddingTop() + this.getPaddingBottom();

                this.textPaint.set(this.getPaint());
                float low = this.minTextSize;
                float high = this.maxTextSize;
                float size = (high + low) / 2;
                // 二分查找能放下文字的最大字号
                while (low <= high)
                {
                    this.textPaint.setTextSize(size);
                    // Width is measured for the whole text on one line, so a size fits only if the
                    // text fits on a single line; a width equal to the limit counts as too big.
                    int textWidth = (int) this.textPaint.measureText(text);
                    StaticLayout layout = new StaticLayout(text, this.textPaint, widthLimit,
                            Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingExtra, true);
                    int textHeight = layout.getHeight();

                    if (textWidth >= widthLimit || (!limitWidthOnly && textHeight >= heightLimit))
                    {
                        high = size - 1;
                    }
                    else
                    {
                        low = size + 1;
                    }
                    // Example: with bounds 5 and 1000 the first trial is 502.5; each failure sets
                    // high to size minus 1 and each success sets low to size plus 1, so the loop
                    // ends with low one above the last size that fit.
                    size = (high + low) / 2;
                }
                // low minus 1 is therefore the last trial size that fit, or minTextSize minus 1
                // when no trial fit.
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, low - 1);
                needsResize = false;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        super.setText(text, type);
        // Any new text triggers a fresh search on the next draw.
        needsResize = true;
    }

    /**
     * setLineSpacing
     * 
     * @param add
     *            行距
     * @param mult
     */
    @Override
    public void setLineSpacing(float add, float mult)
    {
        super.setLineSpacing(add, mult);
        this.lineSpacingMult = mult;
        this.lineSpacingExtra = add;
    }
}
