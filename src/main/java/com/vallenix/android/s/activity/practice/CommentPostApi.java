/*
 * Posts a new comment and, on success, inserts it below the list header, bumps the header's count,
 * refreshes the activity, clears the input and scrolls to the new item. Bad requests and other
 * failures show a send-failed toast.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.practice.TopicTaskComment;
import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;

import info.o2147.zfd903g.R;

import java.util.Arrays;

import unnamed.ListItem;
import unnamed.PostTopicTaskCommentApi;
import unnamed.ProgressPromptText;
import unnamed.TopicCommentListBuilder;
import unnamed.ToastUtils;

final class CommentPostApi extends PostTopicTaskCommentApi {
    final TopicTaskCommentListActivity activity;

    CommentPostApi(TopicTaskCommentListActivity activity, String business, int topicTaskId, String content) {
        super(business, topicTaskId, content);
        this.activity = activity;
    }

    @Override
    public final void onBadRequest() {
        ToastUtils.show(R.string.send_failed);
    }

    @Override
    protected final void onSuccess(Object result) {
        TopicTaskComment comment = (TopicTaskComment) result;
        super.onSuccess(comment);
        // A null result leaves the list and the input unchanged.
        if (comment != null) {
            TopicCommentListBuilder commentList = activity.commentList;
            int offset = activity.offset;
            if (commentList.headerIndex == -1) {
                // no header yet, so the new comment starts a segment of its own
                commentList.appendComments(offset, null, new TopicTaskCommentSegment(0, Arrays.asList(new TopicTaskComment[] {comment})));
            } else {
                ListItem item = new ListItem<>(comment);
                // New comments go directly after the header, at headerIndex + 1, the position
                // ScrollToNewCommentRunnable scrolls to.
                commentList.items.add(commentList.headerIndex + 1, item);
            }
            // the header item holds the comment count
            ListItem header = commentList.items.get(commentList.headerIndex);
            // Reads the header at headerIndex, which the first branch relies on appendComments
            // having set; a count of 7 becomes 8.
            header.tag = ((Integer) header.tag).intValue() + 1;
            activity.refreshViews();
            activity.commentInput.inputEditText.setText("");
            // Posted to the list so that the scroll runs after the current refresh has been
            // handled.
            activity.listView.post(new ScrollToNewCommentRunnable(activity));
        }
    }

    @Override
    protected final void onFailed(ApiException e) {
        super.onFailed(e);
        ToastUtils.show(R.string.send_failed);
    }

    @Override
    protected final Class<? extends Object> getLoadingDialogClass() {
        return ProgressPromptText.class;
    }
}
