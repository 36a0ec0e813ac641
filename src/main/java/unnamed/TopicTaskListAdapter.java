/*
 * Adapter for a task list divided into sections. Each ListItem is a section title (checked set), a
 * placeholder for a day without tasks (a Long time tag), or a task. A placeholder whose time is
 * within today shows the empty-day layout. For users who have not subscribed, it also shows the
 * subscribe prompt and logs a display event. Placeholders for other days fall through to bindTask
 * with the item's value.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.activity.practice.TopicTaskListActivity;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.ui.practice.TopicTaskAdapterItem;

import info.app.practice.R;

public final class TopicTaskListAdapter extends BaseListAdapter<ListItem<TopicTask>>
{
    final TopicTaskListActivity activity;
    
    public TopicTaskListAdapter(final TopicTaskListActivity activity, final Context context) {
        super(context);
        this.activity = activity;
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
        final TopicTaskAdapterItem topicTaskAdapterItem = (TopicTaskAdapterItem)view;
        topicTaskAdapterItem.setDelegate(TopicTaskListActivity.getLogPageProvider(this.activity));
        final ListItem listItem = (ListItem)this.getItem(n);
        // Cleared first so a recycled row does not keep the task of its previous item; section
        // rows and today's placeholder end with no task.
        topicTaskAdapterItem.task = null;
        if (listItem != null) {
            if (listItem.checked) {
                // Only the section title shows.
                topicTaskAdapterItem.sectionView.setText((CharSequence)listItem.label);
                topicTaskAdapterItem.sectionView.setVisibility(View.VISIBLE);
                topicTaskAdapterItem.itemLayout.setVisibility(View.GONE);
                // Hiding both other layouts makes a recycled row show only the title.
                topicTaskAdapterItem.emptyTaskLayout.setVisibility(View.GONE);
            }
            else {
                // A Long tag marks the placeholder row of a day without tasks
                if (listItem.tag instanceof Long) {
                    final Long time = (Long)listItem.tag;
                    // Example: a placeholder whose time falls outside today skips this block and
                    // reaches bindTask, with its value cast to TopicTask.
                    if (SharedDataCache.getInstance().isWithinToday(time.longValue())) {
                        topicTaskAdapterItem.sectionView.setVisibility(View.GONE);
                        topicTaskAdapterItem.emptyTaskLayout.setVisibility(View.VISIBLE);
                        topicTaskAdapterItem.itemLayout.setVisibility(View.GONE);
                        TopicTaskHelper.getInstance();
                        if (TopicTaskHelper.isSubscribed()) {
                            topicTaskAdapterItem.subscribeTopicView.setVisibility(View.GONE);
                            // The subscribe view shows
                            // only when the user is not subscribed.
                            topicTaskAdapterItem.emptyDailyTaskView.setGravity(Gravity.CENTER);
                        }
                        else {
                            topicTaskAdapterItem.subscribeTopicView.setVisibility(View.VISIBLE);
                            topicTaskAdapterItem.emptyDailyTaskView.setGravity(Gravity.LEFT);
                            if (topicTaskAdapterItem.delegate != null) {
                                // The event name is the delegate's page name with
                                // "/SubscriptionDisplay" appended. It is logged on every bind of
                                // this row while the user is not subscribed, and only when the row
                                // has a delegate.
                                topicTaskAdapterItem.getFrogStore().logEventDeferrable(topicTaskAdapterItem.delegate.getLogPageName() + "/SubscriptionDisplay", "enter", false);
                            }
                        }
                        topicTaskAdapterItem.bottomDivider.setVisibility(View.VISIBLE);
                        // Returning here keeps today's placeholder from reaching bindTask.
                        return;
                    }
                }
                topicTaskAdapterItem.bindTask((TopicTask)listItem.value);
            }
        }
    }
}
