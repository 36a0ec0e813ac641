/*
 * Handles the "more" button of a KeypointActionMenu: it reports Action.MORE to the menu's
 * delegate, then toggles the action container, animating it open when it is gone and closed
 * otherwise, over 300 ms either way.
 */
package com.vallenix.android.uni.ui;

import android.view.View;
import android.view.animation.Animation;

import unnamed.ExpandAnimation;
import unnamed.CollapseAnimation;

public final class ActionMenuClickListener implements View.OnClickListener {
    final KeypointActionMenu menu;

    public ActionMenuClickListener(KeypointActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        menu.delegate.onAction(KeypointActionButton.Action.MORE);
        // Expanding measures the container first because its width is zeroed before it becomes
        // visible, so the animation needs the full width to grow towards.
        if (menu.actionContainer.getVisibility() == View.GONE) {
            View mActionContainer = this.menu.actionContainer;
            mActionContainer.measure(-1, -2);
            int measuredWidth = mActionContainer.getMeasuredWidth();
            mActionContainer.getLayoutParams().width = 0;
            mActionContainer.setVisibility(View.VISIBLE);
            Animation animation = new ExpandAnimation(mActionContainer, measuredWidth);
            animation.setDuration(300L);
            mActionContainer.startAnimation(animation);
            return;
        }

        // Collapsing starts from the width kept from the last measure pass.
        View mActionContainer = this.menu.actionContainer;
        int measuredWidth = mActionContainer.getMeasuredWidth();
        Animation animation = new CollapseAnimation(mActionContainer, measuredWidth);
        animation.setDuration(300L);
        mActionContainer.startAnimation(animation);
    }
}
