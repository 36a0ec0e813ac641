/*
 * Builds all children once in the constructor from styled attributes: a horizontal row with the
 * label and a weighted input, then the description and a one-pixel divider. The divider colour is
 * set only through the static applyFocusStyle, using the values from getNormalStyle or
 * getFocusedStyle. The constructor paints the normal colour and then gives the cell to a
 * RichInputFocusListener on the input. getFocusCallback returns whatever setDelegate stored, which
 * is null until it is called.
 */
package com.vallenix.android.uni.ui.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BooleanCallback;
import unnamed.RichInputFocusListener;
import unnamed.StyleableIds;

/**
 * A form row: a label and a text input (app:label, app:inputHint, app:inputType), a description
 * line below it (app:desc) and a divider that marks the focused cell. The delegate hears when the
 * input gains or loses focus.
 */
public class RichInputCell extends LinearLayout {

    /**
     * ARGB colours: the normal divider is translucent black and the focused one is fully opaque.
     */
    private static final int NORMAL_DIVIDER_COLOR = 0x1f000000;
    private static final int FOCUSED_DIVIDER_COLOR = 0xff2196f3;

    /**
     * Protected so subclasses can append views after the input, as ActionInputCell does.
     */
    protected final LinearLayout inputRow;
    private final TextView labelView;
    private final EditText inputView;
    private final TextView descView;
    private final View sectionDividerView;
    private BooleanCallback delegate;

    public RichInputCell(Context context) {
        this(context, null);
    }

    public RichInputCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The TypedArray is read only in this block and recycled before the divider is built.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RichInputCell);
        // Without app:innerPadding the label and description padding is 12 dp.
        int padding = a.getDimensionPixelSize(StyleableIds.RichInputCell_innerPadding,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        labelView = new TextView(context);
        labelView.setPadding(padding, 0, padding, 0);
        labelView.setText(a.getText(StyleableIds.RichInputCell_label));
        // With app:label absent or empty the label is GONE, so the input starts at the edge of the
        // row.
        labelView.setVisibility(labelView.getText().length() > 0 ? VISIBLE : GONE);
        // The background is touched only when app:labelBg is given; otherwise the TextView default
        // stays.
        if (a.hasValue(StyleableIds.RichInputCell_labelBg)) {
            labelView.setBackgroundColor(a.getColor(StyleableIds.RichInputCell_labelBg, 0));
        }
        inputRow.addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setHint(a.getText(StyleableIds.RichInputCell_inputHint));
        // Without app:inputType the input takes plain text.
        inputView.setInputType(a.getInt(StyleableIds.RichInputCell_inputType, InputType.TYPE_CLASS_TEXT));
        // Zero width with weight 1 lets the input take whatever width the label and any later
        // views leave.
        inputRow.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setPadding(padding, 0, padding, 0);
        descView.setText(a.getText(StyleableIds.RichInputCell_desc));
        descView.setVisibility(descView.getText().length() > 0 ? VISIBLE : GONE);
        addView(descView);
        a.recycle();
        sectionDividerView = new View(context);
        // Height is a single pixel; its colour is the only thing that shows focus.
        addView(sectionDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // Paints the unfocused colour before any focus event, so the divider is visible from the
        // start.
        applyFocusStyle(this, getNormalStyle());
        inputView.setOnFocusChangeListener(new RichInputFocusListener(this));
    }

    public static int getFocusedStyle() {
        return FOCUSED_DIVIDER_COLOR;
    }

    public static int getNormalStyle() {
        return NORMAL_DIVIDER_COLOR;
    }

    public static void applyFocusStyle(RichInputCell cell, int dividerColor) {
        cell.sectionDividerView.setBackgroundColor(dividerColor);
    }

    public static BooleanCallback getFocusCallback(RichInputCell cell) {
        return cell.delegate;
    }

    public EditText getInputView() {
        return inputView;
    }

    public void requestInputFocus() {
        inputView.requestFocus();
    }

    public String getInputText() {
        // Leading and trailing whitespace is dropped, so "  ab " gives "ab" and a blank field
        // gives "".
        return inputView.getText().toString().trim();
    }

    public void setInputText(String text) {
        inputView.setText(text);
        // Moves the cursor to the end of the new text; for null the selection is left alone.
        if (text != null) {
            inputView.setSelection(inputView.getText().length());
        }
    }

    public TextView getDescView() {
        return descView;
    }

    public View getSectionDividerView() {
        return sectionDividerView;
    }

    public void setDelegate(BooleanCallback delegate) {
        this.delegate = delegate;
    }
}
