/*
 * Shows the comments of one topic task with paging, an input bar for posting, and retry and empty
 * states. onCreate checks the intent extras, wires the listeners and starts the first load.
 * CommentPageLoadTask and CommentPostApi update commentList and offset, then call refreshViews,
 * which chooses between the empty tip and the list.
 */
package com.vallenix.android.s.activity.practice;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.s.data.frog.CommentsFrogData;
import com.vallenix.android.s.ui.practice.TextInputAndSendView;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.EmptyTipView;
import com.vallenix.android.uni.ui.ReloadTipView;

import info.o2147.zfd903g.R;

import unnamed.TextInputDelegate;
import unnamed.FrogTracker;
import unnamed.StringUtils2;
import unnamed.TopicCommentAdapter;
import unnamed.TopicCommentListBuilder;
import unnamed.TopicTaskCommentDelegate;
import unnamed.ViewId;

public class TopicTaskCommentListActivity extends BaseActivity {
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;
    /**
     * Footer shown once paging is finished; CommentPageLoadTask creates it on first need.
     */
    TextView noMoreTip;
    @ViewId(R.id.empty_tip)
    EmptyTipView emptyTip;
    @ViewId(R.id.api_error_tip)
    ReloadTipView errorTip;
    @ViewId(R.id.post_comment)
    TextInputAndSendView commentInput;

    TopicCommentAdapter adapter;
    TopicCommentListBuilder commentList;

    String business;
    int topicTaskId;
    /**
     * Offset of the next page to load, taken from appendComments' return value and reset to 0 when
     * a load fails.
     */
    int offset;

    @Override
    public final String getFrogPage() {
        return "Comments";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_topic_task_comment_list;
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.bg_032;
    }

    protected final void onViewReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean success = true;
        business = getIntent().getStringExtra("business");
        topicTaskId = getIntent().getIntExtra("topic_task_id", -1);
        // A missing business or a topic_task_id of -1 (the default) closes the screen before
        // anything is loaded.
        if (!StringUtils2.isNotEmpty(business) || topicTaskId == -1) {
            success = false;
        }
        if (!success) {
            finish();
        } else {
            FrogTracker frogTracker = FrogTracker.getInstance();
            int id = topicTaskId;
            // Both checks are on constant non-empty strings, so the enter event is always
            // recorded.
            if (StringUtils2.isNotEmpty("Comments") && StringUtils2.isNotEmpty("enter")) {
                frogTracker.add(new CommentsFrogData(id, "/event", "Comments", "enter"));
            }
            offset = 0;
            commentList = new TopicCommentListBuilder();
            errorTip.setOnClickListener(new CommentListRetryClickListener(this));

            // inputDelegate and commentUpdateListener are field initializers, set when the
            // activity is constructed, so they already exist at these calls.
            commentInput.setDelegate(inputDelegate);
            // Caps a comment at 500 characters.
            commentInput.setInputFilter(new InputFilter[] {new InputFilter.LengthFilter(500)});
            adapter = new TopicCommentAdapter(this, commentUpdateListener);
            listView.setAdapter(adapter);
            listView.setOnTouchListener(new KeyboardHidingTouchListener(this));
            loadPage(0);
        }
    }

    void loadPage(final int offset) {
        new CommentPageLoadTask(this, offset).execute();
    }

    final void refreshViews() {
        errorTip.setVisibility(View.GONE);
        // An empty list shows the placeholder tip with the comment icon in place of the list; the
        // error tip is hidden in both cases.
        if (commentList.items.isEmpty()) {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setTip("", "快来抢沙发", R.drawable.icon_input_comment);
            listView.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(commentList.items);
            adapter.notifyDataSetChanged();
        }
    }

    private TextInputDelegate inputDelegate = new CommentInputDelegate(this);

    private TopicTaskCommentDelegate commentUpdateListener = new CommentUpdateDelegate(this);
}
