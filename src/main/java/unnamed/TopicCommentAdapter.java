/*
 * Adapter for a topic's comment list, where each ListItem is either a comment or a section header.
 * Items without checked set bind their comment. Items with checked set are headers whose tag
 * chooses between the hot-comments title, for a Boolean true, and the latest-comments title
 * formatted with a count, for an Integer. The delegate is held weakly and attached to each row
 * view as it is created.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.data.practice.TopicTaskComment;

import info.app.practice.R;

import java.lang.ref.WeakReference;

public final class TopicCommentAdapter extends BaseListAdapter<ListItem<TopicTaskComment>>
{
    /**
     * A weak reference, so the adapter does not keep the delegate alive; rows created after the
     * delegate is collected get a null delegate.
     */
    private WeakReference<TopicTaskCommentDelegate> delegateRef;
    
    public TopicCommentAdapter(final Context context, final TopicTaskCommentDelegate topicTaskCommentDelegate) {
        super(context);
        this.delegateRef = new WeakReference<TopicTaskCommentDelegate>(topicTaskCommentDelegate);
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final TopicTaskCommentView topicTaskCommentView = new TopicTaskCommentView(this.context);
        // The delegate is set only when a row is created, not on each bind.
        topicTaskCommentView.setDelegate(this.delegateRef.get());
        return (View)topicTaskCommentView;
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.practice_adapter_topic_task_comment;
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        final TopicTaskCommentView topicTaskCommentView = (TopicTaskCommentView)view;
        final ListItem<TopicTaskComment> listItem = this.getItem(n);
        if (listItem != null) {
            if (!listItem.checked) {
                topicTaskCommentView.bindComment(listItem.value);
            }
            else {
                // Header rows carry either a Boolean (hot comments) or the total count of latest comments
                Boolean b = false;
                // Defaults: a header whose tag is neither type shows the latest-comments text with
                // a count of 0.
                Object value = 0;
                final Object tag = listItem.tag;
                if (tag instanceof Boolean) {
                    b = (Boolean)tag;
                }
                else if (tag instanceof Integer) {
                    value = tag;
                }
                // The text is built for the hot header too, where it stays hidden.
                final String string = topicTaskCommentView.getResources().getString(R.string.latest_comments, new Object[] { value });
                topicTaskCommentView.latestCommentText.setText((CharSequence)string);
                // Exactly one header text shows, and the comment body
                // is hidden.
                topicTaskCommentView.latestCommentText.setVisibility((!b) ? View.VISIBLE : View.GONE);
                topicTaskCommentView.hotCommentText.setVisibility(b ? View.VISIBLE : View.GONE);
                topicTaskCommentView.commentItem.setVisibility(View.GONE);
            }
        }
    }
}
