/*
 * Adapter for a topic leader board. Each row binds one user status and is flagged when that status
 * belongs to currentUserId.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.data.practice.TopicUserStatus;
import com.vallenix.android.s.ui.practice.TopicLeaderBoardAdapterItem;

import info.app.practice.R;

public final class TopicLeaderBoardAdapter extends BaseListAdapter<TopicUserStatus>
{
    /**
     * Set by callers before binding. It defaults to 0, so until it is set only a user whose id is
     * 0 would be flagged.
     */
    public int currentUserId;
    
    public TopicLeaderBoardAdapter(final Context context) {
        super(context);
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return (View)new TopicLeaderBoardAdapterItem(this.context);
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.practice_adapter_topic_leader_board;
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        final TopicUserStatus topicUserStatus = this.getItem(n);
        final TopicLeaderBoardAdapterItem topicLeaderBoardAdapterItem = (TopicLeaderBoardAdapterItem)view;
        if (topicUserStatus != null) {
            // getUser() must be non-null for every status in the list, since it is called on each
            // non-null item.
            topicLeaderBoardAdapterItem.bindStatus(true, topicUserStatus, topicUserStatus.getUser().getUserId() == this.currentUserId);
        }
    }
}
