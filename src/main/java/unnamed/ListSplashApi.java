package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.Splash;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Caches splashes per phase in shared prefs under getCacheKey. A changed sync value for
 * /im/splash/phases/<id> removes that phase's cached list.
 */
public class ListSplashApi extends ObjectListRequest implements SyncEntryHandler, PhaseResourceApi, CacheableApi {
    private static final Pattern splashPhasePattern = Pattern.compile("/im/splash/phases/(\\d*)");

    /**
     * Has no URL. handle builds a per-phase instance for each cache key.
     */
    public ListSplashApi() {
        super(null, null);
    }

    public ListSplashApi(int paramInt) {
        super(ApiUrls2.getSplashesUrl(), new PhaseSplashParams(paramInt));
    }

    @Override
    public final void saveCache(Object paramObject) {
        List<?> localList = (List<?>) paramObject;
        PrefsHelper.getInstance();
        UniPrefStore.putList(PrefsHelper.getSharedPrefs(), getCacheKey(), localList, new TypeToken<List<Splash>>() {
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
    protected final IJsonable parseItem(JsonObject paramJsonObject) {
        return JsonParser.fromJson(paramJsonObject, Splash.class);
    }

    @Override
    public final void handle(long paramLong, int paramInt, ResourceSyncEntry paramResourceSyncEntry) {
        String str1 = paramResourceSyncEntry.getKey();
        String str2 = paramResourceSyncEntry.getValue();
        Matcher matcher = splashPhasePattern.matcher(str1);
        if (matcher.matches()) {
            String str3 = matcher.group(1);
            // A key with no digits after the path matches the pattern but is skipped here.
            if (!StringUtils2.isEmpty(str3)) {
                // A digit run above Integer.MAX_VALUE makes parseInt throw NumberFormatException.
                int i = Integer.parseInt(str3);
                if (!str2.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), paramResourceSyncEntry.getKey()))) {
                    if (paramLong != 0L) {
                        // This instance is used only to get that phase's cache key.
                        ListSplashApi localListSplashApi = new ListSplashApi(i);
                        PrefsHelper.getInstance();
                        UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), localListSplashApi.getCacheKey());
                    }
                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), paramResourceSyncEntry.getKey(), paramResourceSyncEntry.getValue());
                }
            }
        }
    }
}
