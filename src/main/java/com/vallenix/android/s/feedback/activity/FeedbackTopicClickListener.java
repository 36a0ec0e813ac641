/*
 * Opens the detail screen for a tapped feedback topic, reading the row's UserFeedbackTopic from
 * the adapter and passing its order id in the intent.
 */
package com.vallenix.android.s.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.s.feedback.data.UserFeedbackTopic;

public final class FeedbackTopicClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Assumes the adapter holds UserFeedbackTopic items; any other item type throws
        // ClassCastException.
        UserFeedbackTopic topic = (UserFeedbackTopic)parent.getItemAtPosition(position);
        // The list activity is used as the context, so the detail screen is launched from the list
        // screen.
        Activity context = activity;
        // The order id travels as "feedback_id", the key FeedbackDetailActivity reads in onCreate.
        // The two names must stay in step.
        long orderId = topic.getOrderId();
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedback_id", orderId);
        context.startActivity(intent);
    }

    final FeedbackListActivity activity;

    FeedbackTopicClickListener(FeedbackListActivity activity)
    {
        super();
        this.activity = activity;
    }
}
