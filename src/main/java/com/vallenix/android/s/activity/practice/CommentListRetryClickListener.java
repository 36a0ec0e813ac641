/*
 * On a tap of the error tip, reloads from activity.offset, which a failed load has reset to 0.
 */
package com.vallenix.android.s.activity.practice;

import android.view.View;

final class CommentListRetryClickListener implements View.OnClickListener {
    final TopicTaskCommentListActivity activity;

    CommentListRetryClickListener(TopicTaskCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadPage(activity.offset);
    }
}
