/*
 * Opens the submit screen from FeedbackListActivity in create mode, passing 0 as the feedback id
 * because no thread exists yet.
 */
package com.vallenix.android.s.feedback.activity;

import android.view.View;

import unnamed.Navigator;

final class NewFeedbackClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Navigator.startFeedbackSubmit(activity, false, 0L);
    }

    final FeedbackListActivity activity;

    NewFeedbackClickListener(FeedbackListActivity activity)
    {
        super();
        this.activity = activity;
    }
}
