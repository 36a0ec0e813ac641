/*
 * Text box with a send button that reports to a TextInputDelegate. Every text change recomputes
 * whether send is enabled: it asks the delegate's isInputValid when one is set and otherwise
 * requires non-empty text. Taps on the box and on send pass the current text to the delegate and
 * do nothing while none is set.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ArrayUtils;
import unnamed.StringUtils;
import unnamed.TextInputDelegate;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class TextInputAndSendView extends FbLinearLayout {
    @ViewId(R.id.send)
    private TextView sendView;
    @ViewId(R.id.text_input)
    public EditText inputEditText;
    /**
     * May stay null; every use checks for it first.
     */
    TextInputDelegate delegate;

    public TextInputAndSendView(Context context) {
        super(context);
    }

    public TextInputAndSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputAndSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.practice_view_text_input_send, this);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onInputClick(getInputText());
                }
            }
        });
        // Only onTextChanged does anything; the other two callbacks are empty.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onSend(getInputText());
                }
            }
        });

        // Runs before setDelegate can be called, so the initial state follows the non-empty rule
        // (empty text means disabled), and a later delegate takes effect only on the next text
        // change.
        updateSendState();
    }

    /**
     * Always reads the live text, so each callback sees what is in the box at that moment.
     */
    final String getInputText() {
        return inputEditText.getText().toString();
    }

    final void updateSendState() {
        String inputText = getInputText();
        boolean canSend = delegate != null
                ? delegate.isInputValid(inputText) : StringUtils.isNotEmpty(inputText);
        sendView.setEnabled(canSend);
        // The send text color is reapplied after each change to the enabled state.
        getThemePlugin().applyTextColor(sendView, R.color.selector_text_send);
    }

    public void setInputFilter(InputFilter[] filters) {
        // A null or empty array leaves the box's existing filters in place.
        if(!ArrayUtils.isEmpty(filters)) {
            inputEditText.setFilters(filters);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAltBackground(this, R.color.bg_029);
        getThemePlugin().applyBackgroundToChild(this, R.id.input_container, R.drawable.shape_bg_rectangle);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.horizontal_divider, R.color.div_006);
        getThemePlugin().applyHintColor(inputEditText, R.color.text_015);
        getThemePlugin().applyTextColor(inputEditText, R.color.text_045);
    }

    public void setDelegate(TextInputDelegate delegate) {
        this.delegate = delegate;
    }
}
