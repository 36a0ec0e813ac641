/*
 * Loads a user's topic task list, either page by page from a cursor time and id or as the latest
 * tasks. Only unpaged results (latest, or cursor time 0) are cached, in the per-user sync data
 * table. A successful load is delivered and then marks the user as subscribed; a 204 reply marks
 * them unsubscribed instead. As a sync handler it watches the task path: when the synced value
 * changes, it reloads today's tasks through an uncached variant, clears the stored list and
 * broadcasts a task sync event.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Pattern;

public class TopicTaskListApi extends ObjectListRequest implements ListDataSource, SyncEntryHandler, CacheableApi {
    /**
     * Sync paths must match this pattern in full, because handle uses matches() rather than
     * find().
     */
    private static final Pattern TASK_PATH;
    /**
     * Together with latest, decides whether readCache and writeCache touch the stored list.
     */
    private final long cursorTime;
    private final boolean latest;

    static {
        TASK_PATH = Pattern.compile("/im/mission/task");
    }

    public TopicTaskListApi() {
        // A cursor time of 0 makes this default instance read and write the stored list.
        this(UserLogic.getUserIdOrZero(), 0L, 0);
    }

    public TopicTaskListApi(int userId, long cursorTime, int id) {
        super(BaseApiUrls.getUserTasksUrl(userId), new TopicTaskListParams(cursorTime, id));
        this.cursorTime = cursorTime;
        this.latest = false;
    }

    public TopicTaskListApi(int userId, long cursorTime) {
        super(BaseApiUrls.getUserTasksUrl(userId), new TopicTaskListParams(cursorTime, true));
        this.cursorTime = cursorTime;
        this.latest = true;
    }

    protected static TopicTask parseTask(JsonObject json) {
        return JsonParser.parseObject(json, TopicTask.class);
    }

    @Override
    public final Pattern getPattern() {
        return TASK_PATH;
    }

    @Override
    public final void handle(long curSyncTime, int id, ResourceSyncEntry entry) {
        String path = entry.getKey();
        String value = entry.getValue();
        if (TASK_PATH.matcher(path).matches()) {
            // Nothing happens unless the synced value differs from the one stored for this key, so
            // repeated entries with the same value are ignored.
            if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
                // A zero sync time skips the reload but still records the value.
                if (curSyncTime != 0L) {
                    try {
                        UserLogic.getInstance();
                        int userId = UserLogic.getUserIdOrZero();
                        // The reload uses the latest constructor from the start of today. Its
                        // loadCache and readCache overrides return null, so no stored list is
                        // served, while saveCache still writes what comes back.
                        long todayStartTime = SharedDataCache.getInstance().getTodayStartMillis();

                        // Refresh today's tasks without touching the cache, then drop the cached list
                        new TopicTaskListApi(userId, todayStartTime) {
                            @Override
                            protected final IJsonable parseItem(JsonObject json) {
                                return parseTask(json);
                            }

                            @Override
                            public final Object loadCache() {
                                return null;
                            }

                            @Override
                            protected final void onSuccess(Object result) {
                                super.onTasksLoaded((List<TopicTask>) result);
                            }

                            @Override
                            public final void saveCache(Object list) {
                                super.writeCache((List<TopicTask>) list);
                            }

                            @Override
                            public final List<TopicTask> readCache() {
                                return null;
                            }
                        }.syncCall(null);
                        // The stored list is cleared and listeners are notified only after the
                        // reload returns without throwing.
                        new TopicTaskListApi().clearCache();
                        ResourceSyncManager.getInstance();
                        ResourceSyncManager.broadcast("sync.topic.task");
                    } catch (Exception e) {
                        // Rethrowing skips the putString below, so the changed value is not
                        // recorded and a later sync carrying it runs the reload again.
                        throw new ResourceSyncException("daily task update failed", e);
                    }
                }

                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(),
                        entry.getValue());
            }
        }

    }

    @Override
    protected IJsonable parseItem(JsonObject json) {
        return parseTask(json);
    }

    /**
     * Used by both the normal path and the sync-time reload: passes the list on through the base
     * onSuccess, then flags the user as subscribed.
     */
    protected final void onTasksLoaded(List<TopicTask> tasks) {
        super.onSuccess(tasks);
        TopicTaskHelper.getInstance();
        TopicTaskHelper.setSubscribed(true);
    }

    @Override
    protected void onSuccess(Object result) {
        onTasksLoaded((List<TopicTask>) result);
    }

    @Override
    public Object loadCache() {
        return this.readCache();
    }

    @Override
    public void saveCache(Object model) {
        writeCache((List<TopicTask>) model);
    }

    public List<TopicTask> readCache() {
        List<TopicTask> list = null;
        // Only the latest list or the first page (cursor time 0) is cached; any later page always
        // returns null here.
        if (this.latest || this.cursorTime == 0L) {
            // If SyncSensHelper gives no ids, there is no cache lookup and the result is null.
            int[] indexes = SyncSensHelper.buildIds(this);
            if (indexes != null) {
                String json = TableRegistry.getUserSyncDataTable().getSensValue(indexes, this,
                        getCacheKey());
                list = JsonParser.fromJson(json, new TypeToken<List<TopicTask>>() {
                });
            }
        }

        return list;
    }

    public final void writeCache(List<TopicTask> list) {
        if (this.latest || this.cursorTime == 0L) {
            int[] indexes = SyncSensHelper.buildIds(this);
            if (indexes != null) {
                // The list is stored as JSON under the cache key and committed at once.
                String json = JsonParser.toJson(list, new TypeToken<List<TopicTask>>() {
                });
                TableRegistry.getUserSyncDataTable().edit(indexes, this).putString(getCacheKey(),
                        json).commit();
            }
        }
    }

    /**
     * Unlike readCache and writeCache, clearing ignores cursorTime and latest.
     */
    public final void clearCache() {
        int[] indexes = SyncSensHelper.buildIds(this);
        if (indexes != null) {
            TableRegistry.getUserSyncDataTable().edit(indexes, this).remove(getCacheKey()).commit();
        }
    }

    @Override
    public final boolean handleHttpError(HttpStatusException e) {
        boolean response;
        switch (e.getStatusCode()) {
            // A 204 marks the user unsubscribed and counts as handled. Any other status returns
            // false without reaching the base handler.
            case 204:
                markUnsubscribed();
                response = true;
                break;
            default:
                response = false;
        }

        return response;
    }

    public void markUnsubscribed() {
        TopicTaskHelper.getInstance();
        TopicTaskHelper.setSubscribed(false);
    }

    @Override
    protected final String getApiName() {
        return "ListTopicTaskApi";
    }
}
