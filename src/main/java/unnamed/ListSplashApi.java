/*
 * Fetches the splash items for a phase and caches them in the prefs from
 * PrefsHelper.getSharedPrefs under this request's cache key. When a sync entry reports a changed
 * splash resource for a phase, it clears that phase's cache. The no-arg instance, with no URL or
 * params, serves as the sync handler, building phase-specific instances to find cache keys.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.Splash;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListSplashApi extends ObjectListRequest implements SyncEntryHandler, PhaseResourceApi, CacheableApi {
    /**
     * A key like "/im/splash/phases/4" yields phase 4; "/im/splash/phases/" matches with an empty
     * group and is skipped in handle.
     */
    private static final Pattern splashPhasePattern = Pattern.compile("/im/splash/phases/(\\d*)");

    public ListSplashApi() {
        super(null, null);
    }

    public ListSplashApi(int phaseId) {
        super(BaseApiUrls.getSplashesUrl(), new PhaseSplashParams(phaseId));
    }

    @Override
    public final void saveCache(Object result) {
        List<?> splashes = (List<?>) result;
        PrefsHelper.getInstance();
        // Stored through a TypeToken of List<Splash>, the same type loadCache reads it back with.
        UniPrefStore.putList(PrefsHelper.getSharedPrefs(), getCacheKey(), splashes, new TypeToken<List<Splash>>() {
        });
    }

    @Override
    public final Object loadCache() {
        PrefsHelper.getInstance();
        return UniPrefStore.getList(PrefsHelper.getSharedPrefs(), getCacheKey(), new TypeToken<List<Splash>>() {
        });
    }

    @Override
    protected final String getApiName() {
        return "ListSplashApi";
    }

    @Override
    public final Pattern getPattern() {
        return splashPhasePattern;
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Splash.class);
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        String key = entry.getKey();
        String value = entry.getValue();
        Matcher matcher = splashPhasePattern.matcher(key);
        if (matcher.matches()) {
            String phaseDigits = matcher.group(1);
            if (!StringUtils2.isEmpty(phaseDigits)) {
                int phaseId = Integer.parseInt(phaseDigits);
                // Acts only when the value differs from the one last recorded for this key in the
                // user-id sync table.
                if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), entry.getKey()))) {
                    // With a cursorTime of 0 the value is only recorded; otherwise the cached
                    // splashes of the phase in the key are removed first.
                    if (cursorTime != 0L) {
                        ListSplashApi phaseApi = new ListSplashApi(phaseId);
                        PrefsHelper.getInstance();
                        UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), phaseApi.getCacheKey());
                    }
                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
