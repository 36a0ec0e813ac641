/*
 * Adapter for a list of topics. Each row is a TopicListAdapterItem bound to its topic, with the
 * activity's item listener as its delegate. The listener is fetched from the activity on every
 * bind rather than kept in this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.activity.practice.TopicListActivity;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.ui.practice.TopicListAdapterItem;

import info.app.practice.R;

public final class TopicListAdapter extends BaseListAdapter<Topic>
{
    final TopicListActivity activity;
    
    public TopicListAdapter(final TopicListActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return (View)new TopicListAdapterItem(this.context);
    }
    
    @Override
    protected final int getResourceId() {
        return R.id.practice_adapter_topic_list;
    }
    
    @Override
    protected final void bindView(final int n, final View view) {
        final Topic topic = this.getItem(n);
        final TopicListAdapterItem topicListAdapterItem = (TopicListAdapterItem)view;
        // A null item leaves the recycled row with its earlier topic and delegate.
        if (topic != null) {
            topicListAdapterItem.bind(topic, true);
            topicListAdapterItem.setDelegate(TopicListActivity.getItemListener(this.activity));
        }
    }
}
