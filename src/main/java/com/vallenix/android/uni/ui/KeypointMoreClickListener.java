package com.vallenix.android.uni.ui;

import android.view.View;

/**
 * The MORE button: shows the hidden action container, or hides it when it is showing.
 */
public final class KeypointMoreClickListener implements View.OnClickListener {
    final KeypointActionMenu menu;

    public KeypointMoreClickListener(KeypointActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        if (menu.actionContainer.getVisibility() == View.VISIBLE) {
            menu.hideContainer();
        } else {
            menu.actionContainer.setVisibility(View.VISIBLE);
        }
        if (menu.delegate != null) {
            menu.delegate.onAction(KeypointActionButton.Action.MORE);
        }
    }
}
