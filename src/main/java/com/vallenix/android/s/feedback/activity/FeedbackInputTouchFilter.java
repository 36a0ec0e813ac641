/*
 * Accepts a touch only when its raw screen coordinates fall inside the bounds of
 * FeedbackSubmitActivity's feedback text box, edges included.
 */
package com.vallenix.android.s.feedback.activity;

import android.view.MotionEvent;

import unnamed.TouchFilter;

final class FeedbackInputTouchFilter extends TouchFilter
{

    // Whether the touch lies within the feedback input on screen.
    @Override
    public final boolean accept(MotionEvent event)
    {
        // Fills the activity's two-element location array, where index 0 is the box's left x and
        // index 1 its top y. For a 400x200 box at (20, 300), a touch at (420, 500) is accepted and
        // one at (421, 500) is not.
        activity.editFeedback.getLocationOnScreen(activity.location);
        return event.getRawX() >= (float)activity.location[0] && event.getRawX() <= (float)(activity.location[0] + activity.editFeedback.getWidth()) && event.getRawY() >= (float)activity.location[1] && event.getRawY() <= (float)(activity.location[1] + activity.editFeedback.getHeight());
    }

    final FeedbackSubmitActivity activity;

    FeedbackInputTouchFilter(FeedbackSubmitActivity activity)
    {
        super();
        this.activity = activity;
    }
}
