/*
 * A horizontal bar of two buttons driven by a ToggleCallback. The left button calls onToggle, the
 * right one calls onReset, and refresh reads the left button's enabled state from the same
 * callback. setDelegate must be called before any click or refresh, because each of these
 * dereferences the delegate directly.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.ToggleCallback;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class ReportButton extends FbLinearLayout {

    ToggleCallback delegate;

    @ViewId(R.id.btn_solution_right)
    protected Button rightButton;

    @ViewId(R.id.btn_solution_left)
    protected Button leftButton;

    public ReportButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportButton(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflater.inflate(R.layout.view_report_button, this);
        ViewInjector.injectViews(this, this);

        // By the labels set in refresh, the right button is the report_btn_solution_all one and
        // the left is report_btn_solution_wrong.
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onReset();
            }
        });

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.onToggle();
            }
        });
    }

    public void refresh() {
        // The enabled state is read again on each call, so refresh must run after the delegate's
        // state changes to keep the left button in step.
        leftButton.setEnabled(delegate.isEnabled());
        // Labels are reapplied from resources each time, so refresh also restores them.
        leftButton.setText(getResources().getString(R.string.report_btn_solution_wrong));
        rightButton.setText(getResources().getString(R.string.report_btn_solution_all));
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().applyTextColor(rightButton, R.color.text_btn);
        getThemePlugin().applyBackground(rightButton, R.drawable.selector_bg_btn);
        getThemePlugin().applyTextColor(leftButton, R.color.text_btn);
        getThemePlugin().applyBackground(leftButton, R.drawable.selector_bg_btn);
        // Both buttons share one text color and selector background; the divider between them
        // takes its own color.
        getThemePlugin().applyAltBackgroundToChild(this, R.id.divider_wrong, R.color.divider_report_button);
    }

    public void setDelegate(ToggleCallback delegate) {
        this.delegate = delegate;
    }
}
