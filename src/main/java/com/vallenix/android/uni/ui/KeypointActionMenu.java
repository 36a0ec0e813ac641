/*
 * Horizontal menu of KeypointActionButtons. Callers fill buttons and actionContainer and add
 * buttons with addActionButton; the click listeners in this package read delegate to report
 * actions, and setActionChecked finds the button for an action and updates its state.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.ActionListener;

public class KeypointActionMenu extends FbLinearLayout {
    /**
     * Set from outside; null or empty makes setActionChecked do nothing.
     */
    public KeypointActionButton[] buttons;
    public LinearLayout actionContainer;
    /**
     * Package-visible so the click listeners can reach it.
     */
    ActionListener delegate;

    public KeypointActionMenu(Context context) {
        super(context);
    }

    public KeypointActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypointActionMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void hideContainer() {
        // Never hides the menu itself when it was set as its own container.
        if (actionContainer != null && actionContainer != this) {
            actionContainer.setVisibility(View.GONE);
        }
    }

    public final void setActionChecked(KeypointActionButton.Action action, boolean checked) {
        KeypointActionButton actionButton = null;
        if (buttons != null) {
            KeypointActionButton[] actionButtons = buttons;
            int len = actionButtons.length;
            // The first button whose action matches wins; later duplicates in the array are not
            // touched.
            for (int i = 0; i < len; i++) {
                KeypointActionButton keypointActionButton = actionButtons[i];
                if (keypointActionButton.getAction() == action) {
                    actionButton = keypointActionButton;
                    break;
                }
            }
        }
        if (actionButton != null && actionButton.getAction() == action) {
            // Passes clicking = false, so checked here sets the button's enabled state and the
            // button always ends unchecked.
            actionButton.setCheckedState(checked, false);
        }
    }

    /**
     * The button is wrap_content both ways. It gets no click listener and is not added to
     * buttons.
     */
    public final KeypointActionButton addActionButton(ViewGroup actionContainer, KeypointActionButton.Action action) {
        KeypointActionButton button = new KeypointActionButton(getContext());
        button.setAction(action);
        actionContainer.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setDelegate(ActionListener delegate) {
        this.delegate = delegate;
    }
}
