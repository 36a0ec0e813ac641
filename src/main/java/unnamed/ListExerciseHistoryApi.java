package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.exercise.ExerciseInfo;

import java.util.List;

/**
 * One page (15) of the user's exercise history, newest first, older than the given update time
 * (0 for the newest page): GET {mission}/users/{userId}/exercises?cursor=&limit=15, plus subjectId
 * when one subject is asked for. The last list kept with setResult is in the user's prefs.
 */
public class ListExerciseHistoryApi extends ObjectListRequest {

    /** Every subject. */
    public ListExerciseHistoryApi(long beforeTime) {
        this(-1, beforeTime);
    }

    /** A negative subject id asks for every subject. */
    public ListExerciseHistoryApi(final int subjectId, final long beforeTime) {
        super(BaseApiUrls.getUserExercisesUrl(UserLogic.getUserIdOrZero()), new RequestParams() {
            {
                addParam("cursor", beforeTime);
                addParam("limit", 15);
                if (subjectId >= 0) {
                    addParam("subjectId", subjectId);
                }
            }
        });
    }

    @Override
    protected final IJsonable parseItem(JsonObject item) {
        return parseJsonItem(item);
    }

    protected IJsonable parseJsonItem(JsonObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static IJsonable fromJson(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, ExerciseInfo.class);
    }

    /**
     * The kept list, or getDefaultValue() while none is kept.
     */
    public Object getResult() {
        Object cached = loadFromCache();
        return cached != null ? cached : getDefaultValue();
    }

    public void setResult(List<ExerciseInfo> result) {
        saveToCache(result);
    }

    public Object loadFromCache() {
        return getExerciseInfos();
    }

    public void saveToCache(Object result) {
        saveExerciseInfos((List<ExerciseInfo>) result);
    }

    public List<ExerciseInfo> getExerciseInfos() {
        return UniPrefStore.getList(TableRegistry.getUserIdSyncTable(), "exercise.history", new TypeToken<List<ExerciseInfo>>() {
        });
    }

    public void saveExerciseInfos(List<ExerciseInfo> list) {
        UniPrefStore.putList(TableRegistry.getUserIdSyncTable(), "exercise.history", list, new TypeToken<List<ExerciseInfo>>() {
        });
    }

    /**
     * The list to use while none is kept.
     */
    public List<ExerciseInfo> getDefaultList() {
        return null;
    }

    public Object getDefaultValue() {
        return getDefaultList();
    }

    @Override
    protected final String getApiName() {
        return "ListExerciseHistoryApi";
    }
}
