/*
 * Stores topics and topic tasks per user in TableRegistry tables. Each topic is kept as
 * TopicWrapper JSON under "topic.list_<id>", and each topic's tasks as one JSON list under
 * "topic.task.list_<id>". getTopics rebuilds the topic list from all stored entries, ordered by
 * the wrapper's order. updateSubscription and updateTask change cached objects and write them
 * back. topicCache and needsRefresh are shared with TopicListLoader: while needsRefresh is set,
 * subscription changes are kept in topicCache so the loader can reapply them, and the loader
 * clears both when it finishes.
 */
package unnamed;

import android.content.SharedPreferences;

import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.data.practice.TopicWrapper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCache extends UserScopedManager {
    private static volatile TopicCache instance;

    /**
     * Topics changed by updateSubscription while needsRefresh is true, keyed by topic id;
     * TopicListLoader reads them and then clears the map.
     */
    Map<Integer, Topic> topicCache = new HashMap<>();
    public boolean needsRefresh = false;

    private TopicCache() {
    }

    public static TopicCache getInstance() {
        if (instance == null) {
            synchronized (TopicCache.class) {
                if (instance == null) {
                    instance = new TopicCache();
                }
            }
        }
        return instance;
    }

    static String topicKey(int topicId) {
        return "topic.list_" + topicId;
    }

    /**
     * Any exception while reading or parsing the stored entry gives null.
     */
    public final TopicWrapper getTopic(int topicId) {
        try {
            return JsonParser.parse(TableRegistry.getTopicTable().getString(getUserId(), topicKey(topicId), null), TopicWrapper.class);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null when the table gives no entry list. Entries that fail to parse are skipped, and
     * the rest are sorted by ascending stored order; for example, entries with orders 2, 0 and 1
     * come back in the order 0, 1, 2.
     */
    public final List<Topic> getTopics()
    {
        List< IndexedNameValuePair> entries = TableRegistry.getTopicTable().listEntries(getUserId());
        List<Topic> result = null;
        if(null == entries)
            return null;


        List<TopicWrapper> topics = new ArrayList<>();
        for (IndexedNameValuePair nvp : entries) {
            try {
                topics.add(JsonParser.parse(nvp.value, TopicWrapper.class));
            } catch (Exception ex) {
            }
        }
        Collections.sort(topics, new Comparator<TopicWrapper>() {
            public int compare(TopicWrapper lhs, TopicWrapper rhs) {
                return lhs.getOrder() - rhs.getOrder();
            }
        });
        result = new ArrayList<>();
        for(TopicWrapper wrapper : topics)
        {
            result.add(wrapper.getTopic());
        }
        return result;
    }

    /**
     * The count rises by one on subscribe and falls by one on unsubscribe, but never below zero,
     * so 0 stays 0. The stored wrapper is rewritten only when one already exists, which keeps its
     * order position.
     */
    public final void updateSubscription(Topic curTopic, boolean isSubscribed) {
        curTopic.setSubscribed(isSubscribed);
        if (isSubscribed) {
            curTopic.setSubscribedCount(curTopic.getSubscribedCount() + 1);
        } else {
            if (curTopic.getSubscribedCount() > 0) {
                curTopic.setSubscribedCount(curTopic.getSubscribedCount() - 1);
            }
        }

        // Kept here so that TopicListLoader copies this state onto the topics it has just loaded
        // before storing them.
        if (needsRefresh) {
            topicCache.put(curTopic.getId(), curTopic);
        }

        TopicWrapper wrapper = getTopic(curTopic.getId());
        if (wrapper != null) {
            wrapper.setTopic(curTopic);
            SharedPreferences.Editor editor = TableRegistry.getTopicTable().edit(getUserId());
            editor.putString(topicKey(curTopic.getId()), wrapper.writeJson());
            editor.commit();
        }
    }

    private static String taskListKey(int topicId) {
        return "topic.task.list_" + topicId;
    }

    public final List<TopicTask> getTasks(int topicId) {
        return JsonParser.parse(TableRegistry.getTopicTaskTable().getString(getUserId(), taskListKey(topicId), ""), new TypeToken<List<TopicTask>>() {
        });
    }

    /**
     * Overwrites the whole task list for the topic under the same key that getTasks reads.
     */
    public final void saveTasks(int topicId, List<TopicTask> taskList) {
        SharedPreferences.Editor editor = TableRegistry.getTopicTaskTable().edit(getUserId());
        editor.putString(taskListKey(topicId), JsonParser.toJson(taskList, new TypeToken<List<TopicTask>>() {
        }));
        editor.commit();
    }

    /**
     * Copies only progress fields, so the target keeps its own id and topic and the id lookups in
     * updateTask still match it.
     */
    public static void copyTaskFields(TopicTask target, TopicTask task) {
        target.setCourseId(task.getCourseId());
        target.setExerciseId(task.getExerciseId());
        target.setStatus(task.getStatus());
        target.setQuestionCount(task.getQuestionCount());
        target.setCorrectRate(task.getCorrectRate());
    }

    /**
     * Applies one task's progress to three stored copies: today's task list for the user, the list
     * from the default TopicTaskListApi, and the topic's own task list. In each copy only the
     * first task with the same id is updated and the list written back; a missing list or id is
     * skipped. Any exception is logged and stops the remaining steps.
     */
    public final void updateTask(TopicTask task) {
        try {
            // A logged-out user gives id 0 here, after the login prompt from getUserIdOrZero.
            int userId = UserLogic.getInstance().getUserIdOrZero();
            long start = SharedDataCache.getInstance().getTodayStartMillis();
            TopicTaskListApi taskStore = new TopicTaskListApi(userId, start);
            List<TopicTask> tasks = taskStore.readCache();

            if (tasks != null) {
                for (TopicTask cached : tasks) {
                    if (cached.getId() == task.getId()) {
                        copyTaskFields(cached, task);
                        taskStore.writeCache(tasks);
                        break;
                    }
                }
            }

            taskStore = new TopicTaskListApi();
            tasks = taskStore.readCache();
            if (tasks != null) {
                for (TopicTask cached : tasks) {
                    if (cached.getId() == task.getId()) {
                        copyTaskFields(cached, task);
                        taskStore.writeCache(tasks);
                        break;
                    }
                }
            }

            int topicId = task.getTopic().getId();
            if (task != null) {
                tasks = getTasks(topicId);
                if (!CollectionUtils.isEmpty(tasks)) {
                    for (TopicTask cached : tasks) {
                        if (cached.getId() == task.getId()) {
                            copyTaskFields(cached, task);
                            saveTasks(topicId, tasks);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(this, "", ex);
        }
    }
}
