/*
 * Fetches the per-subject counts for the current phase and stores the JSON, with a fetch
 * timestamp, in user-scoped prefs under a phase-specific key; getData and getCachedTime read them
 * back. load guards against overlapping requests with the loading flag. The request's success and
 * failure callbacks clear that flag before any result is stored.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionSubjectMap;
import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * Loads the notebook's item counts per subject of the user's phase and keeps the last answer,
 * with the time it came, in the user's prefs.
 */
public class CachedDataLoader {
    private boolean loading;

    public CachedDataLoader() {
    }

    public static PrefIdTable getPrefs() {
        return TableRegistry.getUserIdSyncTable();
    }

    /**
     * The key includes the phase, so each phase reads and writes its own entry; the time is stored
     * under the same key plus ".time".
     */
    public String getCacheKey() {
        return "marked.question.count." + UserLogic.getInstance().getPhaseId2();
    }

    public long getCachedTime() {
        return UniPrefStore.getLong(getPrefs(), getCacheKey() + ".time");
    }

    public Object getData() {
        String json = UniPrefStore.getString(getPrefs(), getCacheKey());
        // An empty stored string counts as no data and gives null instead of being parsed.
        return json.length() == 0 ? null : JsonParser.fromJson(json, MarkedQuestionSubjectMap.class);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void load(BaseActivity activity) {
        // A call made while a request is in flight returns at once without starting another.
        if (loading) {
            return;
        }
        loading = true;
        new JsonObjectApi<MarkedQuestionSubjectMap>(BaseApiUrls.getErrorItemsCountUrl(),
                new PhaseIdParams(UserLogic.getInstance().getPhaseId2())) {
            @Override
            protected MarkedQuestionSubjectMap parseResult(JsonObject object) {
                return JsonParser.fromJson(object, MarkedQuestionSubjectMap.class);
            }

            @Override
            protected void onSuccess(MarkedQuestionSubjectMap result) {
                setLoading(false);
                onResult(result);
            }

            @Override
            protected void onFailed() {
                setLoading(false);
            }
        }.call(activity);
    }

    /**
     * Keeps a non-null answer with the time it came.
     */
    protected void onResult(Object data) {
        if (data != null) {
            UniPrefStore.putString(getPrefs(), getCacheKey(), JsonParser.toJson(data));
            getPrefs().edit(UniPrefStore.getCurrentUserId()).putLong(getCacheKey() + ".time", System.currentTimeMillis()).commit();
        }
    }
}
