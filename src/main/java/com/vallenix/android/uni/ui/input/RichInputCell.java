package com.vallenix.android.uni.ui.input;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BooleanCallback;

/**
 * A form row: a text input (hint and input type from the layout's android:hint and
 * android:inputType), a description line below it and a divider. The delegate hears when the
 * input gains or loses focus.
 */
public class RichInputCell extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    protected final LinearLayout inputRow;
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
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        if (attrs != null) {
            int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            if (hintRes != 0) {
                inputView.setHint(hintRes);
            } else if (attrs.getAttributeValue(ANDROID_NS, "hint") != null) {
                inputView.setHint(attrs.getAttributeValue(ANDROID_NS, "hint"));
            }
            int inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_CLASS_TEXT);
            inputView.setInputType(inputType);
        }
        inputRow.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setPadding(padding, 0, padding, 0);
        descView.setVisibility(GONE);
        addView(descView);
        sectionDividerView = new View(context);
        sectionDividerView.setBackgroundColor(0x1f000000);
        addView(sectionDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (delegate != null) {
                    delegate.onChanged(hasFocus);
                }
            }
        });
    }

    public EditText getInputView() {
        return inputView;
    }

    public String getInputText() {
        return inputView.getText().toString().trim();
    }

    public void setInputText(String text) {
        inputView.setText(text);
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
