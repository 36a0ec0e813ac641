/*
 * Loads one page of comments off the main thread and applies it to the activity. doInBackground
 * calls the APIs synchronously; onPostExecute then ends paging or arms load-more, appends the
 * results and advances activity.offset. A failed load clears the list and shows the error tip. The
 * list's loading flag is set in onPreExecute and cleared on completion.
 */
package com.vallenix.android.s.activity.practice;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.practice.TopicTaskComment;
import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.TaskCallback;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.TopicTaskHotCommentListApi;
import unnamed.TopicTaskCommentsApi;

final class CommentPageLoadTask extends AsyncTask {
    final TopicTaskCommentListActivity activity;
    final int offset;
    /**
     * Hot comments, fetched only for offset 0; the field stays null for later pages.
     */
    private List<TopicTaskComment> comments;
    private TopicTaskCommentSegment segment;

    CommentPageLoadTask(TopicTaskCommentListActivity activity, int offset) {
        super();
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean loaded = (Boolean) result;
        super.onPostExecute(loaded);
        activity.listView.setLoading(false);
        if (loaded.booleanValue()) {
            // A page of fewer than 15 items is taken as the last, so 12 items ends paging and adds
            // the footer tip; the null check means the footer is added only once.
            if (segment.getItems().size() < 15) {
                activity.listView.setAllLoaded();
                if (activity.noMoreTip == null) {
                    activity.noMoreTip = new TextView(activity);
                    activity.noMoreTip.setPadding(0, DensityUtils.dpToPx(40F), 0, DensityUtils.dpToPx(20F));
                    activity.noMoreTip.setGravity(Gravity.CENTER);
                    activity.noMoreTip.setText("\u6CA1\u6709\u66F4\u591A\u8BC4\u8BBA\u4E86");
                    DensityUtils.setTextSize(activity.noMoreTip, (float) DensityUtils.dpToPx(14F));
                    ThemePlugin.getInstance().applyTextColor(activity.noMoreTip, R.color.text_203);
                    activity.listView.addFooterView(activity.noMoreTip);
                }
            } else if (activity.adapter.getDataCount() == 0)
                activity.listView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
            // A full page with an empty adapter can only be the first page, so the load-more
            // listener is set just once. appendComments then merges both lists and returns the
            // offset of the next page.
            activity.offset = activity.commentList.appendComments(activity.offset, comments, segment);
            activity.refreshViews();
        } else {
            // Failure resets paging to the first page and empties the list, so a retry starts
            // over.
            activity.offset = 0;
            activity.commentList.items.clear();
            activity.errorTip.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.emptyTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.listView.setLoading(true);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        Boolean loaded;
        try {
            if (offset == 0)
                comments = (List) (new TopicTaskHotCommentListApi(activity.business, activity.topicTaskId)).syncCall((TaskCallback) null);
            segment = (TopicTaskCommentSegment) (new TopicTaskCommentsApi(activity.business, activity.topicTaskId, offset)).syncCall((TaskCallback) null);
            // For offset 0 both results must be non-null; later pages need only the segment. Any
            // exception is logged and counts as a failure.
            loaded = Boolean.valueOf((offset > 0 || comments != null) && segment != null);
        } catch (Exception e) {
            Logger.logError(activity, "", e);
            return Boolean.valueOf(false);
        }
        return loaded;
    }
}
