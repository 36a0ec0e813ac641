/*
 * Base for rank-list requests sent with a phaseId. The reply is parsed into a caller-given
 * BaseRanks subclass and cached as JSON with an expiration in the user sync data table. loadCache
 * and saveCache both find their table slot from SyncSensHelper.buildIds and getCacheKey, and do
 * nothing when the ids are null. Setting cacheDisabled makes loadCache return null, while
 * saveCache still writes.
 */
package unnamed;

import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public abstract class RanksApi extends ObjectRequest implements KeypointScoped, CacheableApi
{
    private Class<? extends BaseRanks> rankClass;
    /**
     * The same token serialises the DataWithExpiration wrapper in saveCache and reads it back in
     * loadCache.
     */
    private TypeToken typeToken;
    public boolean cacheDisabled;

    @Override
    protected final Object parseResult(final JsonObject jsonObject) {
        return (BaseRanks) JsonParser.parse(jsonObject, rankClass);
    }

    @Override
    public final Object loadCache() {
        if (!cacheDisabled) {
            final int[] ids = SyncSensHelper.buildIds(this);
            if (ids != null) {
                final String value = TableRegistry.getUserSyncDataTable().getSensValue(ids, this, this.getCacheKey());
                // A first read with -1 yields the stored ranks so their status and cache time can
                // be checked; the read below then uses that cache time.
                final Object parse = ExpiringCache.get(value, -1L, typeToken);
                if (parse instanceof BaseRanks) {
                    final int status = ((BaseRanks)parse).getStatus();
                    final long getCacheTime = ((BaseRanks)parse).getCacheTime();
                    // Cached ranks are returned only if status is not 1, cacheTime is not negative
                    // and a read with that cache time still yields data; otherwise the result is
                    // null.
                    return (status != 1 && getCacheTime >= 0L && ExpiringCache.get(value, getCacheTime, typeToken) != null) ? (BaseRanks)parse : null;
                }
            }
        }
        return null;
    }
    
    @Override
    public final void saveCache(final Object o) {
        final BaseRanks baseRanks = (BaseRanks)o;
        final int[] ids = SyncSensHelper.buildIds(this);
        if (ids != null) {
            final String json = JsonParser.toJson(new DataWithExpiration(baseRanks), this.typeToken);
            TableRegistry.getUserSyncDataTable().edit(ids, this).putString(this.getCacheKey(), json).commit();
        }
    }
    
    public RanksApi(String s, int phaseId, Class<? extends BaseRanks> rankClass, TypeToken typeToken) {
        // phaseId is the only request parameter; the rank class and the token stay with this
        // instance.
        super(s, new PhaseIdParams(phaseId));
        this.cacheDisabled = false;
        this.rankClass = rankClass;
        this.typeToken = typeToken;
    }

    @Override
    protected final String getApiName() {
        return "GetRanksApi";
    }
}
