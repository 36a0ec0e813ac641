/*
 * Forwards a click on one action button to the menu's delegate as that button's fixed action, and
 * does nothing while the menu has no delegate set.
 */
package com.vallenix.android.uni.ui;

import android.view.View;

public final class ActionButtonClickListener implements View.OnClickListener {
    final KeypointActionButton.Action action;
    final KeypointActionMenu menu;

    public ActionButtonClickListener(KeypointActionMenu menu, KeypointActionButton.Action action) {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public final void onClick(View button) {
        if (menu.delegate != null) {
            menu.delegate.onAction(action);
        }
    }
}
