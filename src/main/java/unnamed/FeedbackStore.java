/*
 * Per-user storage for feedback data, kept through UniPrefStore. It holds the topic list as one
 * serialized list, each order's detail under a key joined from a fixed prefix and the order id,
 * and a has-new-feedback flag keyed by the user id. updateTopicFromOrder ties them together: a
 * freshly loaded order advances its topic's updated time, clears its new flag and can reorder the
 * list.
 */
package unnamed;

import com.vallenix.android.s.feedback.data.Order;
import com.vallenix.android.s.feedback.data.UserFeedbackComment;
import com.vallenix.android.s.feedback.data.UserFeedbackTopic;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FeedbackStore extends UserScopedStore {
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile FeedbackStore instance;

    private FeedbackStore() {
    }

    public static FeedbackStore getInstance() {
        if (instance == null) {
            synchronized (FeedbackStore.class) {
                if (instance == null) {
                    instance = new FeedbackStore();
                }
            }
        }
        return instance;
    }

    public final List<UserFeedbackTopic> getTopics() {
        UniPrefStore.getInstance();
        // The anonymous TypeToken carries the generic element type so the list is read back as
        // UserFeedbackTopic objects.
        return UniPrefStore.getList(UniPrefStore.getUserPrefs(), "kf5-feedback.list", new TypeToken<List<UserFeedbackTopic>>() {});
    }

    public final void saveTopics(List<UserFeedbackTopic> list) {
        UniPrefStore.getInstance();
        UniPrefStore.putList(UniPrefStore.getUserPrefs(), "kf5-feedback.list", list, new TypeToken<List<UserFeedbackTopic>>() {});
    }

    public final void updateTopicFromOrder(Order order) {
        // changed ends up describing the first matching topic only, since the loop breaks after
        // that match.
        boolean changed = false;
        List<UserFeedbackTopic> topics = getTopics();
        if (!CollectionUtils.isEmpty((Collection) topics)) {
            Iterator<UserFeedbackTopic> it = topics.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UserFeedbackTopic topic = it.next();
                if (topic.getOrderId() == order.getId()) {
                    long updated = topic.getUpdatedTime();
                    // Takes the newest of the topic's own time and all comment times; a topic at
                    // 100 with comments at 90 and 130 becomes 130.
                    for (UserFeedbackComment comment : order.getComments()) {
                        if (comment.getCreatedTime() > updated) {
                            updated = comment.getCreatedTime();
                        }
                    }
                    if (updated > topic.getUpdatedTime()) {
                        topic.setUpdatedTime(updated);
                        changed = true;
                    } else {
                        changed = false;
                    }
                    // Loading the order clears the new flag whether or not its time moved.
                    topic.setHasNew(false);
                    break;
                }
            }
            if (changed) {
                // Most recently updated topics first
                Collections.sort(topics, new Comparator<UserFeedbackTopic>() {
                    @Override
                    public final int compare(UserFeedbackTopic first, UserFeedbackTopic second) {
                        long updatedTime0 = first.getUpdatedTime();
                        long updatedTime1 = second.getUpdatedTime();
                        // Compares instead of subtracting the longs, which could overflow; equal
                        // times keep their relative order because Collections.sort is stable.
                        if (updatedTime0 < updatedTime1) {
                            return 1;
                        }
                        return updatedTime0 > updatedTime1 ? -1 : 0;
                    }
                });
            }
            // Saved even when nothing was reordered so the cleared hasNew flag is stored; an empty
            // or null list is never written.
            saveTopics(topics);
        }
    }

    public static Order loadOrder(long orderid) {
        String key = UniPrefStore.joinKey("kf5-feedback.detail", Long.valueOf(orderid).toString());
        UniPrefStore.getInstance();
        return UniPrefStore.getJsonable(UniPrefStore.getUserPrefs(), key, Order.class);
    }

    public static void saveOrder(long orderid, Order order) {
        String key = UniPrefStore.joinKey("kf5-feedback.detail", Long.valueOf(orderid).toString());
        // A null order deletes the key instead of storing a value.
        if (order == null) {
            UniPrefStore.getInstance();
            UniPrefStore.removeKey(UniPrefStore.getUserPrefs(), key);
            return;
        }
        UniPrefStore.getInstance();
        UniPrefStore.putJsonable(UniPrefStore.getUserPrefs(), key, order);
    }

    public final boolean hasNewFeedback() {
        UniPrefStore.getInstance();
        // This flag lives in shared prefs under the user id, not in the user prefs used for topics
        // and orders.
        return UniPrefStore.getSharedPrefs().getBoolean(getUserId(), "kf5-feedback.has.new", false);
    }

    public final void setHasNewFeedback(boolean value) {
        UniPrefStore.getInstance();
        UniPrefStore.getSharedPrefs().edit(getUserId()).putBoolean("kf5-feedback.has.new", value).commit();
    }
}
