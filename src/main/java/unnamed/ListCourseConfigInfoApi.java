/*
 * Fetches the list of per-course configs, caches it in the prefs from PrefsHelper.getPrefs, and
 * falls back to a JSON list bundled as a raw resource. getCachedOrDefault is the read path that
 * CourseKeypointTreeApi uses without any request. handle watches sync entries for the config key
 * and drops the cached list when the recorded value changes. Unlike the banner and splash
 * requests, it keeps its sync values in the common sync table, not the user-id one.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.CourseConfigInfo;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.uni.UniApplication;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import info.app.client.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

public class ListCourseConfigInfoApi extends ObjectListRequest implements SyncEntryHandler, CachedDataSource {
    /**
     * Has no capture group and must match the whole key, so only the exact key
     * "/tarzan/course-config" is handled.
     */
    private static final Pattern courseConfigPattern = Pattern.compile("/tarzan/course-config");

    public ListCourseConfigInfoApi() {
        super(BaseApiUrls.getCourseConfigsUrl(), null);
    }

    private List<CourseConfigInfo> loadDefaultConfigs() {
        List configs;
        try {
            // Reads the bundled resource through the application instance, so this depends on that
            // instance existing.
            InputStream input = UniApplication.getInstance().getResources().openRawResource(R.raw.default_course_config_infos);
            configs = (List) JsonParser.parseJson(IoUtils.readString(input), new TypeToken<List<CourseConfigInfo>>() {
            });
        } catch (IOException e) {
            Logger.error(this, "", e);
            configs = null;
        }
        return configs;
    }

    @Override
    public final void saveCache(Object result) {
        List<?> configs = (List<?>) result;
        PrefsHelper.getInstance();
        UniPrefStore.putList(PrefsHelper.getPrefs(), getCacheKey(), configs, new TypeToken<List<CourseConfigInfo>>() {
        });
    }

    /**
     * The cached configs, else the ones bundled with the app; never the network.
     */
    public final Object getCachedOrDefault() {
        Object configs = loadCache();
        // An empty cached list is not null, so it is returned as is rather than the defaults.
        return configs != null ? configs : loadDefault();
    }

    @Override
    public final Object loadCache() {
        PrefsHelper.getInstance();
        return UniPrefStore.getList(PrefsHelper.getPrefs(), getCacheKey(), new TypeToken<List<CourseConfigInfo>>() {
        });
    }

    @Override
    protected final String getApiName() {
        return "ListCourseConfigInfoApi";
    }

    @Override
    public final Object loadDefault() {
        return loadDefaultConfigs();
    }

    @Override
    public final Pattern getPattern() {
        return courseConfigPattern;
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, CourseConfigInfo.class);
    }

    @Override
    public final void handle(long cursorTime, int userId, ResourceSyncEntry entry) {
        String key = entry.getKey();
        String value = entry.getValue();
        if (courseConfigPattern.matcher(key).matches()) {
            // Nothing happens when the value equals the one last recorded in the common sync
            // table.
            if (!value.equals(UniPrefStore.getString(TableRegistry.getCommonSyncTable(), entry.getKey()))) {
                // When cursorTime is 0, the value is recorded without clearing the cached configs.
                if (cursorTime != 0L) {
                    PrefsHelper.getInstance();
                    UniPrefStore.removeKey(PrefsHelper.getPrefs(), getCacheKey());
                }
                // Records the value with putString2 on the common table, where the banner and
                // splash handlers use putString on the user-id table.
                UniPrefStore.putString2(TableRegistry.getCommonSyncTable(), entry.getKey(), entry.getValue());
            }
        }
    }
}
