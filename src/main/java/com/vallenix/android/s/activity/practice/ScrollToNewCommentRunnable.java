/*
 * Scrolls the list to headerIndex + 1, the slot where a newly posted comment is inserted;
 * CommentPostApi posts this after its refresh.
 */
package com.vallenix.android.s.activity.practice;

import unnamed.DensityUtils;

final class ScrollToNewCommentRunnable implements Runnable {
    final TopicTaskCommentListActivity activity;

    ScrollToNewCommentRunnable(TopicTaskCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DensityUtils.scrollToPosition(activity.listView, new int[] {
                activity.commentList.headerIndex + 1, 0
        });
    }
}
