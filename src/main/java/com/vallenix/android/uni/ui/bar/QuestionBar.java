package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.DimenUtils;
import unnamed.ViewController;

/**
 * Bottom bar of the question pages with the time taken (or left). Its buttons go to the delegate:
 * back to onReset, the time to onSubmit, answer card to onPrev, scratch paper to onNext, share to
 * onRetry, collect to onToggle with the new state, more to onProgress with the button's x centre
 * on screen, and the paging buttons to onIndexChange with -1 or 1.
 */
public class QuestionBar extends FbLinearLayout {

    public ViewController delegate;
    protected View backButton;
    protected TextView timeView;
    protected View prevPageButton;
    protected View nextPageButton;
    protected View answerCardButton;
    protected CheckedTextView collectButton;
    protected View shareButton;
    protected View scratchButton;
    protected View moreButton;

    public QuestionBar(Context context) {
        super(context);
    }

    public QuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bg_bar));
        inflater.inflate(getLayoutId(), this, true);
        initViews();
    }

    protected int getLayoutId() {
        return R.layout.view_question_bar;
    }

    /**
     * Wires the buttons the layout holds; a bar without time or paging leaves those out.
     */
    protected void initViews() {
        backButton = findViewById(R.id.bar_left);
        timeView = (TextView) findViewById(R.id.text_timer);
        prevPageButton = findViewById(R.id.btn_prev_page);
        nextPageButton = findViewById(R.id.btn_next_page);
        answerCardButton = findViewById(R.id.btn_answer_card);
        collectButton = (CheckedTextView) findViewById(R.id.btn_collect);
        shareButton = findViewById(R.id.btn_share);
        scratchButton = findViewById(R.id.btn_scratch);
        moreButton = findViewById(R.id.btn_more);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate == null) {
                    return;
                }
                if (v == backButton) {
                    delegate.onReset();
                } else if (v == timeView) {
                    delegate.onSubmit();
                } else if (v == answerCardButton) {
                    delegate.onPrev();
                } else if (v == scratchButton) {
                    delegate.onNext();
                } else if (v == shareButton) {
                    delegate.onRetry();
                } else if (v == collectButton) {
                    delegate.onToggle(!collectButton.isChecked());
                } else if (v == moreButton) {
                    delegate.onProgress(DimenUtils.getViewOffset(v));
                } else {
                    delegate.onIndexChange(v == prevPageButton ? -1 : 1);
                }
            }
        };
        for (View view : new View[]{backButton, timeView, prevPageButton, nextPageButton, answerCardButton,
                collectButton, shareButton, scratchButton, moreButton}) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void setDelegate(ViewController delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows the seconds taken so far as mm:ss.
     */
    public void setIndex(int seconds) {
        timeView.setText(formatTime(seconds));
    }

    public void setRemainingTime(int seconds) {
        timeView.setText(formatTime(seconds));
    }

    public void startTimeWarning() {
        timeView.setTextColor(getResources().getColor(R.color.red));
    }

    private static String formatTime(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * questionEnabled enables the buttons about the shown question, pageEnabled the answer card
     * and scratch paper.
     */
    public void updateButtons(boolean questionEnabled, boolean pageEnabled) {
        collectButton.setEnabled(questionEnabled);
        shareButton.setEnabled(questionEnabled);
        moreButton.setEnabled(questionEnabled);
        answerCardButton.setEnabled(pageEnabled);
        scratchButton.setEnabled(pageEnabled);
    }
}
