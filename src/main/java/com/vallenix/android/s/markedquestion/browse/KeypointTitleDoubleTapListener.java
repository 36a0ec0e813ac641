/*
 * Turns a double tap on the title into a jump to the top of the list. The second recent
 * ACTION_DOWN logs the event, puts the subject's name back as the title (replacing any tip text),
 * and selects item 0. Every touch is consumed.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.view.MotionEvent;
import android.view.View;

import unnamed.TapUtils;

final class KeypointTitleDoubleTapListener implements View.OnTouchListener {
    private int touchCount;
    private long lastTapTime;
    final KeypointMarkedQuestionsActivity activity;

    KeypointTitleDoubleTapListener(KeypointMarkedQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap that is not recent relative to the first tap's time starts a new count.
                if (!TapUtils.isRecent(lastTapTime)) {
                    touchCount = 0;
                }
                touchCount++;
                // Only the first tap records the time, so the second tap is timed against it. A
                // third or later tap does nothing until a tap that is not recent resets the count.
                if (touchCount == 1) {
                    lastTapTime = System.currentTimeMillis();
                    break;
                }
                if (touchCount == 2 && TapUtils.isRecent(lastTapTime)) {
                    KeypointMarkedQuestionsActivity.access$5600().logSubjectClick(activity.getCourseId(), "TreePointView", "2top");
                    activity.titleBar.setTitle(activity.subject.getName());
                    activity.questionsList.listView.setSelection(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
