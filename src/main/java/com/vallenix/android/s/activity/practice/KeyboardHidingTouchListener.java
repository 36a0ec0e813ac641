/*
 * Hides the keyboard on any touch of the comment list; returning false leaves the event to the
 * list, so scrolling and taps still work.
 */
package com.vallenix.android.s.activity.practice;

import android.view.MotionEvent;
import android.view.View;

import unnamed.KeyboardHelper;

final class KeyboardHidingTouchListener implements View.OnTouchListener {
    final TopicTaskCommentListActivity activity;

    KeyboardHidingTouchListener(TopicTaskCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        KeyboardHelper.hideKeyboard(activity, activity.commentInput);
        return false;
    }
}
