/*
 * Fetches the banners for a phase and caches the list in the prefs from PrefsHelper.getSharedPrefs
 * under this request's cache key. It clears that cache when a sync entry reports a changed banner
 * resource for a phase. The no-arg instance has no URL or params, and handle builds a
 * phase-specific instance only to find which cache key to remove.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.Banner;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListBannerApi extends ObjectListRequest implements SyncEntryHandler, PhaseResourceApi, CacheableApi {
    /**
     * Matches keys such as "/im/banner/phases/2" and captures "2"; an empty group, from a key
     * ending in "phases/", is skipped in handle.
     */
    private static final Pattern bannerPhasePattern = Pattern
            .compile("/im/banner/phases/(\\d*)");

    public ListBannerApi() {
        super(null, null);
    }

    public ListBannerApi(int phaseId) {
        super(BaseApiUrls.getBannersUrl(), new PhaseBannerParams(phaseId));
    }

    @Override
    public final void saveCache(Object result) {
        List<?> banners = (List<?>) result;
        PrefsHelper.getInstance();
        // The list is written through a TypeToken of List<Banner>, and loadCache reads it back
        // with the same type.
        UniPrefStore.putList(PrefsHelper.getSharedPrefs(), getCacheKey(), banners, new TypeToken<List<Banner>>() {
        });
    }

    @Override
    public final Object loadCache() {
        PrefsHelper.getInstance();
        return UniPrefStore.getList(PrefsHelper.getSharedPrefs(), getCacheKey(), new TypeToken<List<Banner>>() {
        });
    }

    @Override
    protected final String getApiName() {
        return "ListBannerApi";
    }

    @Override
    public final Pattern getPattern() {
        return bannerPhasePattern;
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Banner.class);
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        String key = entry.getKey();
        String value = entry.getValue();
        Matcher matcher = bannerPhasePattern.matcher(key);
        if (matcher.matches()) {
            String phaseDigits = matcher.group(1);
            if (!StringUtils2.isEmpty(phaseDigits)) {
                int phaseId = Integer.parseInt(phaseDigits);
                // Acts only when the value differs from the one last recorded for this key in the
                // user-id sync table.
                if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
                    // A cursorTime of 0 only records the new value; otherwise the cached banners
                    // of the phase in the key, e.g. phase 2, are removed first.
                    if (cursorTime != 0L) {
                        // Built only for its cache key, since the cached list is stored per
                        // phase-specific request.
                        ListBannerApi phaseApi = new ListBannerApi(phaseId);
                        PrefsHelper.getInstance();
                        UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), phaseApi.getCacheKey());
                    }
                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
