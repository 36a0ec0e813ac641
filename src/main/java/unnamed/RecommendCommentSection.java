/*
 * Vertical section that lists comment views from a comment segment and an "all comments" label
 * below them. Clicks on that label go to the host CommentSectionDelegate, and each comment view
 * gets an inner delegate that reads business and task id from the same host. The host delegate
 * must be set before any comment view queries it, because the inner delegate calls it without a
 * null check.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.practice.TopicTaskComment;
import com.vallenix.android.s.data.practice.TopicTaskCommentSegment;

import info.o2147.zfd903g.R;

public final class RecommendCommentSection extends FbLinearLayout {

    @ViewId(value = R.id.title)
    private TextView titleView;
    @ViewId(value = R.id.comment_container)
    private LinearLayout commentContainer;
    @ViewId(value = R.id.all_comment)
    private TextView allCommentView;
    CommentSectionDelegate delegate;

    /**
     * Bridges item queries to the host delegate; like changes are ignored here.
     */
    private TopicTaskCommentDelegate itemDelegate = new TopicTaskCommentDelegate() {
        @Override
        public final String getBusiness() {
            return delegate.getBusiness();
        }

        @Override
        public final int getTopicTaskId() {
            return delegate.getTaskId();
        }

        @Override
        public final void onCommentLikeChanged(TopicTaskComment topicTaskComment) {
        }
    };

    public RecommendCommentSection(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.view_recommend_comment_section, this);
        // Must follow the inflate so the annotated fields find their views.
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        allCommentView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks before setDelegate are dropped instead of failing.
                if (delegate != null) {
                    delegate.onCommentsClicked();
                }
            }
        });
    }

    /**
     * Each call appends views without removing earlier ones; a positive total with an empty item
     * list shows an empty but visible container.
     */
    public final void bindSegment(TopicTaskCommentSegment segment) {
        if (segment.getTotal() > 0) {
            commentContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < segment.getItems().size(); i++) {
                TopicTaskComment comment = segment.getItems().get(i);
                TopicTaskCommentView view = new TopicTaskCommentView(getContext());
                // The item delegate is attached and the view added before bindComment fills it.
                view.setDelegate(itemDelegate);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentContainer.addView(view, layoutParams);
                view.bindComment(comment);
            }
            // The label carries the segment total, not the number of items shown.
            allCommentView.setText("全部评论（" + segment.getTotal() + "）");
            return;
        } else {
            // A total of zero or less hides the list and switches the label to its other text.
            commentContainer.setVisibility(GONE);
            allCommentView.setText("发表评论");
            return;
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_003);
        getThemePlugin().applyTextColor(titleView, R.color.text_105);
        getThemePlugin().applyBackgroundToChild(this, R.id.divider, R.color.div_001);
        getThemePlugin().applyTextColor(allCommentView, R.color.text_102);
    }

    public final void setDelegate(CommentSectionDelegate element) {
        this.delegate = element;
    }
}
