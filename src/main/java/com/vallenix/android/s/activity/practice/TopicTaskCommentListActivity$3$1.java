package com.vallenix.android.s.activity.practice;

import unnamed.OnLoadMoreListener;

final class TopicTaskCommentListActivity$3$1 implements OnLoadMoreListener {
    final TopicTaskCommentListActivity$3 parent;

    TopicTaskCommentListActivity$3$1(TopicTaskCommentListActivity$3 parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoadMore() {
        // Requests the next page from the offset that the previous appendComments call left
        // behind.
        parent.activity.loadPage(parent.activity.offset);
    }
}
