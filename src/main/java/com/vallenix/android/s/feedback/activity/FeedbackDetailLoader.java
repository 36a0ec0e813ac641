/*
 * Fetches one feedback order by id and, on success, hands it to the owning FeedbackDetailActivity,
 * which gets the order and its comments, parses the details and refreshes the adapter.
 */
package com.vallenix.android.s.feedback.activity;

import com.vallenix.android.s.feedback.data.Order;

import unnamed.GetFeedbackDetailApi;

final class FeedbackDetailLoader extends GetFeedbackDetailApi
{

    @Override
    protected final void onSuccess(Object result)
    {
        Order order = (Order)result;
        super.onSuccess(order);
        // parseDetails reads activity.order, so the order must be stored before that call.
        activity.order = order;
        activity.comments = order.getComments();
        activity.parseDetails();
        activity.detailAdapter.setItems(activity.comments);
        activity.detailAdapter.notifyDataSetChanged();
    }

    final FeedbackDetailActivity activity;

    FeedbackDetailLoader(FeedbackDetailActivity activity, long orderId)
    {
        super(orderId);
        this.activity = activity;
    }
}
