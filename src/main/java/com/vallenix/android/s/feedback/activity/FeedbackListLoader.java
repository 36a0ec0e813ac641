/*
 * Fetches the feedback list for FeedbackListActivity and puts the result into the activity's
 * adapter. When the request finishes, it shows either the empty-list tip or the list content in
 * the activity's container.
 */
package com.vallenix.android.s.feedback.activity;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ListFeedbackApi;
import unnamed.Logger;

final class FeedbackListLoader extends ListFeedbackApi
{

    @Override
    protected final void onSuccess(Object result)
    {
        // A raw List, passed to the adapter as is.
        List list = (List)result;
        super.onSuccess(list);
        activity.feedbackAdapter.setItems(list);
        activity.feedbackAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onFinish()
    {
        Logger.log("feedback");
        super.onFinish();
        // The choice comes from the adapter's current item count, not from this response. With 0
        // items the tip string is shown; otherwise the content is shown.
        if (activity.feedbackAdapter.getDataCount() == 0)
        {
            DensityUtils.showEmptyText(activity.feedbackContainer, activity.getString(R.string.tip_feedback_list_empty));
            return;
        } else
        {
            DensityUtils.showContent(activity.feedbackContainer);
            return;
        }
    }

    final FeedbackListActivity activity;

    FeedbackListLoader(FeedbackListActivity activity)
    {
        super();
        this.activity = activity;
    }
}
