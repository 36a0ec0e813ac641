/*
 * Tracks homework counts fetched as a map of Integer keys to Integer counts, cached as JSON in
 * shared preferences under the request's cache key. A sync entry on /im/homework whose value
 * differs from the stored one triggers a fetch and a sync.new.homework broadcast, unless
 * cursorTime is 0. The value is then recorded in the user-id sync table. getTotalHomeworkCount
 * sums the counts in whatever getData holds.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class NewHomeworksApi extends ObjectRequest implements SyncEntryHandler, AppApi, CacheableApi
{
    /**
     * Nothing is captured: matches needs the whole key, so it must equal /im/homework exactly.
     */
    private static final Pattern homeworkPathPattern = Pattern.compile("/im/homework");

    @Override
    protected final Object parseResult(final JsonObject jsonObject) {
        // The anonymous TypeToken keeps the generic Map<Integer, Integer> type at runtime, so Gson
        // builds keys and values as Integer.
        return JsonParser.parseMap(jsonObject, new TypeToken<Map<Integer, Integer>>() {});
    }

    @Override
    public final Object loadCache() {
        PrefsHelper.getInstance();
        // Reads the JSON string that saveCache writes under getCacheKey and that clearCounts
        // removes.
        return JsonParser.parseMap(UniPrefStore.getString(PrefsHelper.getSharedPrefs(), this.getCacheKey()), new TypeToken<Map<Integer, Integer>>() {});
    }

    @Override
    public final void saveCache(final Object o) {
        final Map<Integer, Integer> map = (Map<Integer, Integer>)o;
        PrefsHelper.getInstance();
        // Serialises with the same type that loadCache parses with, so the round trip keeps
        // Integer keys and values.
        UniPrefStore.putString(PrefsHelper.getSharedPrefs(), this.getCacheKey(), JsonParser.toJson(map, new TypeToken<Map<Integer, Integer>>() {}));
    }

    @Override
    public final Pattern getPattern() {
        return NewHomeworksApi.homeworkPathPattern;
    }

    @Override
    public final void handle(final long cursorTime, final int userId, final ResourceSyncEntry resourceSyncEntry) {
        try {
            final String key = resourceSyncEntry.getKey();
            final String value = resourceSyncEntry.getValue();
            // Entries for other keys, or with a value equal to the stored one, are ignored and the
            // table is not touched.
            if (NewHomeworksApi.homeworkPathPattern.matcher(key).matches() && !value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), resourceSyncEntry.getKey()))) {
                // When cursorTime is 0, the fetch and broadcast are skipped but the value is still
                // stored below, so the entry is not handled again.
                if (cursorTime != 0L) {
                    try {
                        // The cached counts are dropped before the fetch, so if the fetch fails no
                        // cached counts remain.
                        this.clearCounts();
                        final TaskRegistry taskRegistry = null;
                        // The result is not checked here; only an exception counts as failure, and
                        // it becomes a ResourceSyncException.
                        this.execute(taskRegistry);
                        ResourceSyncManager.getInstance();
                        ResourceSyncManager.broadcast("sync.new.homework");
                    }
                    catch (Exception ex) {
                        throw new ResourceSyncException(ex);
                    }
                }
                // Reached only when no exception escaped, so a failed fetch leaves the old value
                // and the same entry is handled again later.
                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public NewHomeworksApi() {
        super(BaseApiUrls.getNewHomeworksUrl(), null);
    }

    @Override
    protected final String getApiName() {
        return "GetNewHomeworksApi";
    }
    
    public final void clearCounts() {
        PrefsHelper.getInstance();
        // Clears the preference entry that loadCache reads and saveCache writes.
        UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), this.getCacheKey());
    }
    
    public final int getTotalHomeworkCount() {
        // Sums the map's values, so {1: 2, 5: 3} gives 5; null or empty data gives 0, and a total
        // past Integer.MAX_VALUE wraps around.
        int size = 0;
        final Map<Integer, Integer> map = (Map<Integer, Integer>)this.getData();
        if (map != null && !map.isEmpty()) {
            final Iterator<Integer> iterator = map.values().iterator();

            while (iterator.hasNext()) {
                size += iterator.next();
            }
        }
        return size;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
