/*
 * Serves the promotion list of one phase and keeps it in shared preferences under a per-phase key,
 * and also acts as a sync handler that invalidates those lists. An instance bound to a phase
 * fetches from the promotions URL and parses each JSON item as a Promotion. saveCache and
 * loadCache write and read that list through UniPrefStore. The no-argument instance is only for
 * handle, which compares a sync entry's value with the one last recorded in the user sync table
 * and drops the cached list when the value has changed.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.discovery.promotion.Promotion;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The promotions of a phase, cached per phase; a changed sync entry
 * "/im/promotion/phases/{phaseId}" drops that phase's cached list.
 */
public class ExerciseListApi extends ObjectListRequest implements SyncEntryHandler, CacheableApi {

    /**
     * The group is \d*, so it also matches an empty id; handle rejects that case before parsing.
     */
    private static final Pattern promotionPhasePattern = Pattern.compile("/im/promotion/phases/(\\d*)");

    /**
     * Has no URL; it only handles sync entries.
     */
    public ExerciseListApi() {
        super(null, null);
    }

    public ExerciseListApi(int phaseId) {
        super(BaseApiUrls.getPromotionsUrl(), new PhaseIdParams(phaseId));
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Promotion.class);
    }

    @Override
    public final Object loadCache() {
        return getCached();
    }

    @Override
    public final void saveCache(Object result) {
        UniPrefStore.putList(PrefsHelper.getSharedPrefs(), getCacheKey(), (List<Promotion>) result,
                new TypeToken<List<Promotion>>() {
                });
    }

    /**
     * The cached promotions, or null.
     */
    public final List<Promotion> getCached() {
        return UniPrefStore.getList(PrefsHelper.getSharedPrefs(), getCacheKey(), new TypeToken<List<Promotion>>() {
        });
    }

    /**
     * Drops every cached promotion list.
     */
    public static void resetCache() {
        // Only phase ids 1 and 2 are covered, and a throwaway instance for each phase supplies its
        // cache key.
        for (int phaseId = 1; phaseId <= 2; phaseId++) {
            UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), new ExerciseListApi(phaseId).getCacheKey());
        }
    }

    @Override
    protected final String getApiName() {
        return "ListPromotionApi";
    }

    @Override
    public final Pattern getPattern() {
        return promotionPhasePattern;
    }

    @Override
    public final void handle(long time, int userId, ResourceSyncEntry entry) {
        Matcher matcher = promotionPhasePattern.matcher(entry.getKey());
        if (matcher.matches() && !StringUtils2.isEmpty(matcher.group(1))) {
            // Integer.parseInt throws NumberFormatException for a digit string beyond int range.
            int phaseId = Integer.parseInt(matcher.group(1));
            if (!entry.getValue().equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
                // A time of 0 only records the value and leaves the cache alone. For example, with
                // v4 stored and an entry of v5 at a non-zero time, that phase's list is removed
                // and v5 is then stored, so a later entry of v5 does nothing.
                if (time != 0L) {
                    UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), new ExerciseListApi(phaseId).getCacheKey());
                }
                UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
            }
        }
    }
}
