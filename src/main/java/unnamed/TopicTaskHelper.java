/*
 * Wraps the topic training tasks for the current user. It covers two boolean flags kept in shared
 * preferences, a fetch whose task list execute returns directly, and the choice of which task to
 * show. Every member except the constructor and getInstance is static.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTask;

import java.util.ArrayList;
import java.util.List;

public class TopicTaskHelper {

    private static volatile TopicTaskHelper instance;

    private TopicTaskHelper() {}

    public static TopicTaskHelper getInstance() {
        if (instance == null) {
            synchronized (TopicTaskHelper.class) {
                if (instance == null) {
                    instance = new TopicTaskHelper();
                }
            }
        }
        return instance;
    }

    public static void setSubscribed(boolean isSubscribed) {
        UniPrefStore.getInstance().putBoolean(UniPrefStore.getPrefs(), "key.topic.task.subscribed", isSubscribed);
    }

    public static boolean isSubscribed() {
        return UniPrefStore.getInstance().getBoolean(UniPrefStore.getPrefs(), "key.topic.task.subscribed");
    }

    public static void setNeedRefresh(boolean needRefresh) {
        UniPrefStore.getInstance().putBoolean(UniPrefStore.getPrefs(), "key.topic.task.list.need.refresh", needRefresh);
    }

    public static boolean isNeedRefresh() {
        return UniPrefStore.getInstance().getBoolean(UniPrefStore.getPrefs(), "key.topic.task.list.need.refresh");
    }

    public static List<TopicTask> loadTopicTasks() {
        int userId = UserLogic.getInstance().getUserIdOrZero();
        long currentTime = getCurrentTime();
        // A null result becomes an empty list, so callers never get null.
        List<TopicTask> result = (List<TopicTask>) new TopicTaskListApi(userId, currentTime).execute((TaskCallback) null);
        if (result == null) {
            result = new ArrayList<TopicTask>();
        }
        return result;
    }

    public static boolean hasTasks(List<TopicTask> tasks) {
        return !CollectionUtils.isEmpty(tasks);
    }

    /**
     * 查询当前需要做的专题训练任务
     */
    public static TopicTask findCurrentTask() {
        List<TopicTask> tasks = loadTopicTasks();
        if (hasTasks(tasks)) {
            for (int i = 0; i < tasks.size(); i++) {
                TopicTask task = tasks.get(i);
                // Returns the first unfinished task, or the last one when all are done. With tasks
                // finished, open, finished it returns the middle one; with all three finished it
                // returns the third.
                if (!isTaskFinished(tasks.get(i)) || i == tasks.size() - 1) {
                    return task;
                }
            }
        }
        return null;
    }

    public static void syncTopicTasks() {
        int userId = UserLogic.getInstance().getUserIdOrZero();
        long currentTime = getCurrentTime();
        new TopicTaskListApi(userId, currentTime).sync();
        // The refresh flag is set after sync is called and stays true until setNeedRefresh(false)
        // is called.
        setNeedRefresh(true);
    }

    public static boolean isPublished(TopicTask topicTask) {
        // A null task never counts as published. Otherwise its published time must fall within
        // today, as SharedDataCache judges it.
        return topicTask != null && SharedDataCache.getInstance().isWithinToday(topicTask.getPublishedTime());
    }

    public static boolean isTaskFinished(TopicTask topicTask) {
        return topicTask != null && topicTask.isFinished();
    }

    public static int getUserIdOrZero() {
        return UserLogic.getInstance().getUserIdOrZero();
    }

    public static long getCurrentTime() {
        // This value is the time argument for both the fetch and the sync, so the two requests
        // send the same value.
        return SharedDataCache.getInstance().getTodayStartMillis();
    }
}
