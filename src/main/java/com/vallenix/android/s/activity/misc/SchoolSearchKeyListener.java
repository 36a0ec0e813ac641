package com.vallenix.android.s.activity.misc;

import android.view.KeyEvent;
import android.view.View;

import unnamed.KeyboardHelper;

/**
 * The search input's key listener: the search runs as the user types, so the enter key only closes
 * the keyboard.
 */
final class SchoolSearchKeyListener implements View.OnKeyListener {
    final SchoolSettingActivity activity;

    SchoolSearchKeyListener(SchoolSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboard(activity, activity.searchInput);
            return true;
        }
        return false;
    }
}
