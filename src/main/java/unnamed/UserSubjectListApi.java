/*
 * Fetches the subjects of one phase and keeps them in shared preferences under the request's cache
 * key, with a list bundled as a raw resource as fallback. As a sync handler it reacts to a changed
 * value on a phase subjects path: it removes that phase's cached list and broadcasts a subjects
 * sync event.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.uni.UniApplication;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import info.app.resources.R;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSubjectListApi extends ObjectListRequest implements SyncEntryHandler, CachedDataSource {
    private static final Pattern PHASE_PATTERN;

    static {
        // The digit group may be empty, and handle skips that case; the path must match in full.
        PHASE_PATTERN = Pattern.compile("/profile/subjects/phases/(\\d*)");
    }

    public UserSubjectListApi() {
        super(null, null);
    }

    public UserSubjectListApi(int phaseId) {
        super(BaseApiUrls.getPhaseSubjectsUrl(phaseId), null);
    }

    @Override
    public final Pattern getPattern() {
        return PHASE_PATTERN;
    }

    @Override
    public final void handle(long curSyncTime, int id, ResourceSyncEntry entry) {
        String path = entry.getKey();
        String value = entry.getValue();
        Matcher matcher = PHASE_PATTERN.matcher(path);
        if (matcher.matches()) {
            String phaseId = matcher.group(1);
            if (!StringUtils2.isEmpty(phaseId)) {
                // A digit run beyond int range makes parseInt throw NumberFormatException.
                int intPhaseId = Integer.parseInt(phaseId);
                if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(),
                        entry.getKey()))) {
                    // A zero sync time skips the eviction but still records the value.
                    if (curSyncTime != 0L) {
                        // A request for that phase is built only to obtain its cache key for the
                        // removal.
                        UserSubjectListApi api = new UserSubjectListApi(intPhaseId);
                        PrefsHelper.getInstance();
                        UniPrefStore.removeKey(PrefsHelper.getSharedPrefs(), api.getCacheKey());
                        ResourceSyncManager.getInstance();
                        ResourceSyncManager.broadcast("sync.user.subjects");
                    }

                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry.getKey(),
                            entry.getValue());
                }
            }
        }

    }

    @Override
    protected final String getApiName() {
        return "ListUserSubjectApi";
    }

    @Override
    protected final IJsonable parseItem(JsonObject json) {
        return JsonParser.parseObject(json, UserSubject.class);
    }

    @Override
    public final Object loadCache() {
        PrefsHelper.getInstance();
        return UniPrefStore.getList(PrefsHelper.getSharedPrefs(), this.getCacheKey(),
                new TypeToken<List<UserSubject>>() {
                });
    }

    /**
     * The cached user subjects, else the ones bundled with the app; never the network.
     */
    @SuppressWarnings("unchecked")
    public final List<UserSubject> get() {
        Object subjects = loadCache();
        // A cache miss falls back to the bundled list, which can itself be null when the resource
        // cannot be read.
        return (List<UserSubject>) (subjects != null ? subjects : loadDefault());
    }

    @Override
    public final void saveCache(Object model) {
        saveSubjects((List<UserSubject>) model);
    }

    @Override
    public Object loadDefault() {
        return readDefaultSubjects();
    }

    public List<UserSubject> readDefaultSubjects() {
        List list;
        try {
            String json = IoUtils.readString(UniApplication.getInstance().getResources()
                    .openRawResource(R.raw.default_user_subjects));
            list = JsonParser.fromJson(json, new TypeToken<List<UserSubject>>() {
            });
        } catch (IOException e) {
            // Read errors are logged and give null instead of throwing.
            Logger.error(this, "", e);
            list = null;
        }

        return list;
    }

    public final void saveSubjects(List<UserSubject> subjects) {
        PrefsHelper.getInstance();
        // Written under the same key and list type that loadCache reads back.
        UniPrefStore.putList(PrefsHelper.getSharedPrefs(), this.getCacheKey(), subjects,
                new TypeToken<List<UserSubject>>() {
                });
    }
}
