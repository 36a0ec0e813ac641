package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import info.o2147.zfd903g.R;

/**
 * Bottom bar of the solution pages: the question bar's buttons without time and paging, plus
 * note, which goes to the delegate's onSubmit. Share shows only on bars whose screen handles it.
 */
public class SolutionBar extends QuestionBar {

    protected View noteButton;
    protected View extraActionView;
    protected View secondaryActionView;

    public SolutionBar(Context context) {
        super(context);
    }

    public SolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_solution_bar;
    }

    @Override
    protected void initViews() {
        super.initViews();
        noteButton = findViewById(R.id.btn_note);
        noteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onSubmit();
                }
            }
        });
        extraActionView = collectButton;
        secondaryActionView = noteButton;
        hideExtraViews();
    }

    protected void hideExtraViews() {
        shareButton.setVisibility(GONE);
    }

    public void setCollected(boolean collected) {
        collectButton.setChecked(collected);
    }

    @Override
    public void updateButtons(boolean questionEnabled, boolean pageEnabled) {
        super.updateButtons(questionEnabled, pageEnabled);
        noteButton.setEnabled(questionEnabled);
    }
}
