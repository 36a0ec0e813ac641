package com.vallenix.android.uni.ui;

import android.view.View;

/**
 * An action button: closes the container and reports the action to the menu's delegate.
 */
public final class KeypointActionClickListener implements View.OnClickListener {
    final KeypointActionMenu menu;
    final KeypointActionButton.Action action;

    public KeypointActionClickListener(KeypointActionMenu menu, KeypointActionButton.Action action) {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        menu.hideContainer();
        if (menu.delegate != null) {
            menu.delegate.onAction(action);
        }
    }
}
