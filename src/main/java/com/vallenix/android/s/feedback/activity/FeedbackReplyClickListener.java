/*
 * Opens the submit screen in update mode for the thread shown by FeedbackDetailActivity, passing
 * its feedbackId so the entered text is sent as a reply.
 */
package com.vallenix.android.s.feedback.activity;

import android.view.View;

import unnamed.Navigator;

final class FeedbackReplyClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Navigator.startFeedbackSubmit(activity, true, activity.feedbackId);
    }

    final FeedbackDetailActivity activity;

    FeedbackReplyClickListener(FeedbackDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
}
