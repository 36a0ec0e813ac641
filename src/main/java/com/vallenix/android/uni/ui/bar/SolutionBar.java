package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.DimenUtils;
import unnamed.ViewController;

/**
 * Bottom bar of the solution pages. Its buttons go to the delegate: back to onReset, answer card
 * to onPrev, scratch paper to onNext, note to onSubmit, share to onRetry, collect to onToggle
 * with the new state, and more to onProgress with the button's x centre on screen.
 */
public class SolutionBar extends FbLinearLayout {

    public ViewController delegate;
    protected View backButton;
    protected View answerCardButton;
    protected View noteButton;
    protected CheckedTextView collectButton;
    protected View shareButton;
    protected View scratchButton;
    protected View moreButton;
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
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bg_bar));
        inflater.inflate(R.layout.view_solution_bar, this, true);
        initViews();
    }

    protected void initViews() {
        backButton = findViewById(R.id.bar_left);
        answerCardButton = findViewById(R.id.btn_answer_card);
        noteButton = findViewById(R.id.btn_note);
        collectButton = (CheckedTextView) findViewById(R.id.btn_collect);
        shareButton = findViewById(R.id.btn_share);
        scratchButton = findViewById(R.id.btn_scratch);
        moreButton = findViewById(R.id.btn_more);
        extraActionView = collectButton;
        secondaryActionView = noteButton;
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate == null) {
                    return;
                }
                if (v == backButton) {
                    delegate.onReset();
                } else if (v == answerCardButton) {
                    delegate.onPrev();
                } else if (v == scratchButton) {
                    delegate.onNext();
                } else if (v == noteButton) {
                    delegate.onSubmit();
                } else if (v == shareButton) {
                    delegate.onRetry();
                } else if (v == collectButton) {
                    delegate.onToggle(!collectButton.isChecked());
                } else if (v == moreButton) {
                    delegate.onProgress(DimenUtils.getViewOffset(v));
                }
            }
        };
        for (View view : new View[]{backButton, answerCardButton, noteButton, collectButton, shareButton,
                scratchButton, moreButton}) {
            view.setOnClickListener(listener);
        }
        hideExtraViews();
    }

    /**
     * Share shows only on bars whose screen handles it.
     */
    protected void hideExtraViews() {
        shareButton.setVisibility(GONE);
    }

    public void setDelegate(ViewController delegate) {
        this.delegate = delegate;
    }

    public void setCollected(boolean collected) {
        collectButton.setChecked(collected);
    }

    /**
     * questionEnabled enables the buttons about the shown question, pageEnabled the answer card
     * and scratch paper.
     */
    public void updateButtons(boolean questionEnabled, boolean pageEnabled) {
        collectButton.setEnabled(questionEnabled);
        noteButton.setEnabled(questionEnabled);
        shareButton.setEnabled(questionEnabled);
        moreButton.setEnabled(questionEnabled);
        answerCardButton.setEnabled(pageEnabled);
        scratchButton.setEnabled(pageEnabled);
    }
}
