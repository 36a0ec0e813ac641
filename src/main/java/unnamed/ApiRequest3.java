package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.exercise.ExerciseInfo;

import java.util.List;

/**
 * The user's exercise history, newest first; the last list loaded is kept in the user's prefs.
 * A course id of 0 asks for every course.
 */
public class ApiRequest3 extends ObjectListRequest {
    private final long courseId;

    public ApiRequest3(long courseId) {
        super(ApiUrls2.getUserExercisesUrl(UserLogic.getUserIdOrZero()), courseId == 0 ? null : new CourseIdParams((int) courseId));
        this.courseId = courseId;
    }

    @Override
    protected IJsonable parseItem(JsonObject item) {
        return JsonParser.fromJson(item, ExerciseInfo.class);
    }

    private String resultKey() {
        return "exercise.history." + courseId;
    }

    public List<ExerciseInfo> getResult() {
        List<ExerciseInfo> list = UniPrefStore.getList(TableRegistry.getUserIdSyncTable(), resultKey(),
                new TypeToken<List<ExerciseInfo>>() {
                });
        return list != null ? list : getDefaultList();
    }

    public void setResult(List<ExerciseInfo> result) {
        UniPrefStore.putList(TableRegistry.getUserIdSyncTable(), resultKey(), result, new TypeToken<List<ExerciseInfo>>() {
        });
    }

    /**
     * The list to use while none was loaded.
     */
    public List<ExerciseInfo> getDefaultList() {
        return null;
    }

    public Object getDefaultValue() {
        return getDefaultList();
    }
}
