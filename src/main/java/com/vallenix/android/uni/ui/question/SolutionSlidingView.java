/*
 * Renders the panel shown after a solution run: a title, an action button labelled by Mode, and a
 * back button labelled by a numeric back type. Clicks on either button go to a
 * SolutionSlidingCallback assigned through the static setCallback. initView inflates the layout
 * and injects the views, and it must run before setContent. setContent only ever shows the back
 * button and never hides it again.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

import info.o2147.zfd903g.R;

import unnamed.SolutionSlidingCallback;
import unnamed.ViewId;
import unnamed.ViewInjector;

public final class SolutionSlidingView extends FbRelativeLayout {
    public enum Mode {
        NONE, BROWSE, PRACTICE
    }

    @ViewId(R.id.text_title)
    private TextView titleText;
    @ViewId(R.id.text_btn)
    private TextView actionButton;
    @ViewId(R.id.text_btn_back)
    private TextView backButton;

    SolutionSlidingCallback callback;

    /**
     * Static setter that returns its argument, so a caller can assign the callback and keep it in
     * one expression.
     */
    public static SolutionSlidingCallback setCallback(SolutionSlidingView view, SolutionSlidingCallback callback) {
        view.callback = callback;
        return callback;
    }

    public SolutionSlidingView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);

        inflater.inflate(R.layout.view_solution_slidingmenu, this, true);
        ViewInjector.injectViews(this, this);
        // Action clicks are dropped while no callback is set.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (callback != null) {
                    callback.onActionClick();
                }
            }
        });
    }

    /**
     * NONE hides the action button, while BROWSE and PRACTICE show it with their own labels. Back
     * types 1 and 2 share the practice-home label and 4 and 6 each have their own. Any other value
     * leaves the back button untouched, including its earlier visibility and listener. backType is
     * final so the listener can pass it to onBackClick.
     */
    public final void setContent(String title, Mode mode, final int backType) {
        titleText.setText(title);
        switch (mode) {
        case NONE:
            actionButton.setVisibility(View.GONE);
            break;
        case BROWSE:
            actionButton.setText(getContext().getString(R.string.browse_again));
            actionButton.setVisibility(View.VISIBLE);
            break;
        case PRACTICE:
            actionButton.setText(getContext().getString(R.string.practice_again));
            actionButton.setVisibility(View.VISIBLE);
            break;
        }

        String backActionText = null;
        switch (backType) {
        case 1:
            backActionText = getResources().getString(R.string.back_to_practice_home);
            break;
        case 2:
            backActionText = getResources().getString(R.string.back_to_practice_home);
            break;
        case 4:
            backActionText = getResources().getString(R.string.back_to_giant);
            break;
        case 6:
            backActionText = getResources().getString(R.string.back_to_exercise_history);
            break;
        }
        if (backActionText != null) {
            backButton.setText(backActionText);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    callback.onBackClick(backType, getContext());
                }
            });
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void applyTheme() {
        // Restyles the background, the title and both buttons; each button gets its text color and
        // its background in one chained call.
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_solution_slidingmenu);
        getThemePlugin().applyTextColor(titleText, R.color.text_content);
        getThemePlugin().applyTextColor(actionButton, R.color.text_btn)
                .applyBackground((View) actionButton, R.drawable.selector_bg_btn);
        getThemePlugin().applyTextColor(backButton, R.color.text_btn)
                .applyBackground((View) backButton, R.drawable.selector_bg_btn);
    }
}
