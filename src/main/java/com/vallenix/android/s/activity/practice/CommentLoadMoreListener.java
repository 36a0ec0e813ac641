/*
 * Fetches the next page when the list asks for more, using the offset the last successful load
 * stored on the activity.
 */
package com.vallenix.android.s.activity.practice;

import unnamed.OnLoadMoreListener;

final class CommentLoadMoreListener implements OnLoadMoreListener {
    final CommentPageLoadTask parent;

    CommentLoadMoreListener(CommentPageLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoadMore() {
        parent.activity.loadPage(parent.activity.offset);
    }
}
