/*
 * Lists subjects from the server and keeps them in preferences, with a list bundled as a raw
 * resource as the fallback. get reads the cache and, when that is null, parses the bundled list.
 * saveCache writes a list under the request's cache key with the same type token that
 * loadCachedSubjects reads with. As a sync handler, handle looks at entries whose key is the
 * subjects path and compares each value with the one in the common sync table. When the value has
 * changed it broadcasts a subjects sync event and then stores the new value.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.uni.UniApplication;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import info.app.practice.R;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

public class SubjectListApi extends ObjectListRequest implements SyncEntryHandler, CachedDataSource
{
    private static final Pattern SUBJECTS_PATH_PATTERN;
    
    @Override
    protected final IJsonable parseItem(final JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, Subject.class);
    }
    
    @Override
    public Object loadCache() {
        return this.loadCachedSubjects();
    }
    
    @Override
    public Object loadDefault() {
        return this.loadDefaultSubjects();
    }
    
    /**
     * The cached subjects, else the ones bundled with the app; never the network.
     */
    @SuppressWarnings("unchecked")
    public final List<Subject> get() {
        final Object subjects = this.loadCache();
        // Only null falls back: a cached empty list is returned as it is.
        return (List<Subject>) (subjects != null ? subjects : this.loadDefault());
    }

    @Override
    public final void saveCache(final Object o) {
        final List list = (List)o;
        PrefsHelper.getInstance();
        // The type token keeps the Subject element type, so loadCachedSubjects can read the list
        // back under the same key.
        UniPrefStore.putList(PrefsHelper.getPrefs(), this.getCacheKey(), list, new TypeToken<List<Subject>>() {});
    }
    
    static {
        // handle uses matches(), so the whole key must equal this path; longer keys that only
        // contain it do not match.
        SUBJECTS_PATH_PATTERN = Pattern.compile("/tarzan/subjects");
    }
    
    @Override
    public final Pattern getPattern() {
        return SubjectListApi.SUBJECTS_PATH_PATTERN;
    }
    
    @Override
    public final void handle(final long cursorTime, final int userId, final ResourceSyncEntry resourceSyncEntry) {
        final String key = resourceSyncEntry.getKey();
        final String value = resourceSyncEntry.getValue();
        // Entries for other paths are ignored.
        if (SubjectListApi.SUBJECTS_PATH_PATTERN.matcher(key).matches()) {
            // An unchanged value does nothing, so the same entry seen twice broadcasts only once.
            if (!value.equals(UniPrefStore.getString(TableRegistry.getCommonSyncTable(), resourceSyncEntry.getKey()))) {
                // When cursorTime is 0, the value is recorded without a broadcast.
                if (cursorTime != 0L) {
                    PrefsHelper.getInstance();
                    UniPrefStore.getString(PrefsHelper.getPrefs(), this.getCacheKey());
                    ResourceSyncManager.getInstance();
                    ResourceSyncManager.broadcast("sync.subjects");
                }
                // The value is stored after the broadcast, so the next entry carrying this value
                // counts as unchanged.
                UniPrefStore.putString2(TableRegistry.getCommonSyncTable(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
            }
        }
    }
    
    public SubjectListApi() {
        super(BaseApiUrls.getSubjectsUrl(), null);
    }
    
    public List<Subject> loadCachedSubjects() {
        PrefsHelper.getInstance();
        return UniPrefStore.getList(PrefsHelper.getPrefs(), this.getCacheKey(), new TypeToken<List<Subject>>() {});
    }
    
    public List<Subject> loadDefaultSubjects() {
        List<Subject> list = null;
        try {
            // Reads the bundled JSON array from the raw resource and parses it into a list of
            // subjects.
            list = (List<Subject>)JsonParser.fromJsonString(IoUtils.readString(UniApplication.getInstance().getResources().openRawResource(R.raw.default_subjects)), new TypeToken<List<Subject>>() {});
        }
        catch (IOException ex) {
            // On a read failure the error is logged and null is returned, so get returns null when
            // both the cache and the bundled list are unavailable.
            Logger.error(this, "", ex);
        }
        return list;
    }
    
    @Override
    protected final String getApiName() {
        return "ListSubjectApi";
    }
}
