/*
 * Loads a page of topics and replaces the current user's stored topic table with the result.
 * Before writing, it copies subscription state from the owner's topicCache onto matching loaded
 * topics, so changes made during the load survive. Each topic is stored with its list position as
 * its order, which TopicCache.getTopics sorts on. When it finishes, it clears the owner's pending
 * changes and flag, and it sends an update broadcast only if the activity still exists.
 */
package unnamed;

import android.content.SharedPreferences;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicWrapper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class TopicListLoader extends TopicListApi {
    final TopicCache owner;
    final WeakReference activityRef;

    public TopicListLoader(TopicCache owner, int page, int filter, WeakReference activityRef) {
        super(page, filter);
        this.owner = owner;
        this.activityRef = activityRef;
    }

    @Override
    protected final void onSuccess(Object result) {
        List list = (List) result;
        super.onSuccess(list);
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Topic topic = (Topic) iterator.next();
            if (owner.topicCache.containsKey(topic.getId())) {
                topic.setSubscribed(owner.topicCache.get(topic.getId()).isSubscribed());
                topic.setSubscribedCount(owner.topicCache.get(topic.getId()).getSubscribedCount());
            }
        }

        SharedPreferences.Editor editor = TableRegistry.getTopicTable().edit(owner.getUserId());
        // Clearing first drops topics that are no longer returned; a single commit follows all the
        // puts.
        editor.clear();
        for (int i = 0; i < list.size(); i++) {
            TopicWrapper topic = new TopicWrapper((Topic) list.get(i), i);
            editor.putString(TopicCache.topicKey(topic.getTopic().getId()), topic.writeJson());
        }
        editor.commit();
        if (activityRef.get() != null) {
            ((FbActivity) activityRef.get()).controller.sendBroadcastWithExtras("update.topic.list", null);
        }
    }

    @Override
    protected final Class< ? extends Object> getLoadingDialogClass() {
        // Shows a loading dialog only when nothing is stored yet, so a refresh over cached topics
        // runs without one.
        return CollectionUtils.isEmpty(TableRegistry.getTopicTable().listEntries(owner.getUserId())) ? ContainerFragment.class : null;
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        owner.needsRefresh = false;
        owner.topicCache.clear();
    }
}
