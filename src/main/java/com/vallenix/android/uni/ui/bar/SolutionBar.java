package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import info.o2147.zfd903g.R;

/**
 * Bottom bar of the solution pages: the question bar's buttons without time and paging. Share
 * shows only on bars whose screen handles it; note on none, as no solution screen gives it an action.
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
        extraActionView = collectButton;
        secondaryActionView = noteButton;
        hideExtraViews();
    }

    protected void hideExtraViews() {
        shareButton.setVisibility(GONE);
        noteButton.setVisibility(GONE);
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
