/*
 * Swaps an updated comment into the shared item list and redraws the adapter, logging a favour
 * event when the comment is now liked. The two getters supply the business and the task id from
 * the activity.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.s.data.practice.TopicTaskComment;

import unnamed.ListItem;
import unnamed.TopicCommentListBuilder;
import unnamed.FrogTracker;
import unnamed.TopicTaskCommentDelegate;

/**
 * Keeps the list in step when a comment's like state changes. It reports the business and the task
 * id.
 */
final class CommentUpdateDelegate implements TopicTaskCommentDelegate {
    final TopicTaskCommentListActivity activity;

    CommentUpdateDelegate(TopicTaskCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentLikeChanged(TopicTaskComment comment) {
        TopicCommentListBuilder commentList = activity.commentList;
        if (comment != null) {
            // replace the stale copy of the changed comment
            for (int i = 0; i < commentList.items.size(); i++) {
                ListItem item = commentList.items.get(i);
                // Only unchecked items are cast to a comment; the first one with the same id but
                // unequal content is replaced, and the loop then stops.
                if (!item.checked) {
                    TopicTaskComment current = (TopicTaskComment) item.value;
                    if (comment.getId() == current.getId() && !comment.equals(current)) {
                        item.value = comment;
                        commentList.items.set(i, item);
                        break;
                    }
                }
            }
        }
        // Redraws even when the comment is null or no item matched.
        activity.adapter.notifyDataSetChanged();
        if (comment != null && comment.isLike())
            FrogTracker.getInstance().logCommentsClick(activity.topicTaskId, "Comments", "favour");
    }

    @Override
    public final String getBusiness() {
        return activity.business;
    }

    @Override
    public final int getTopicTaskId() {
        return activity.topicTaskId;
    }
}
