/*
 * Adapter for a topic's tasks on the detail screen. Each row is a TopicTaskAdapterItem that gets
 * the activity's page delegate and, when the item is present, its task.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.activity.practice.TopicDetailActivity;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.ui.practice.TopicTaskAdapterItem;

import info.app.practice.R;

public final class TopicTaskAdapter extends BaseListAdapter<TopicTask>
{
    final TopicDetailActivity detailActivity;
    
    public TopicTaskAdapter(final TopicDetailActivity detailActivity, final Context context) {
        super(context);
        this.detailActivity = detailActivity;
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return (View)new TopicTaskAdapterItem(this.context);
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.practice_adapter_topic_task;
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        final TopicTask topicTask = this.getItem(n);
        final TopicTaskAdapterItem topicTaskAdapterItem = (TopicTaskAdapterItem)view;
        // The delegate is set before the null check, so even a row for a null item gets it, while
        // that row keeps its previous task binding.
        topicTaskAdapterItem.setDelegate(TopicDetailActivity.getPageDelegate(this.detailActivity));
        if (topicTask != null) {
            topicTaskAdapterItem.bindTask(topicTask);
        }
    }
}
