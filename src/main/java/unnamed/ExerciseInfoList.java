/*
 * A variant of the exercise history request that keeps nothing locally: its cache reads return
 * null and its cache writes do nothing. Each JSON item is still parsed through the parent's
 * fromJson.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.exercise.ExerciseInfo;
import com.google.gson.JsonObject;

import java.util.List;

public class ExerciseInfoList extends ListExerciseHistoryApi
{
    @Override
    public final List<ExerciseInfo> getExerciseInfos()
    {
        return null;
    }

    @Override
    public final Object loadFromCache()
    {
        return null;
    }

    @Override
    public final void saveExerciseInfos(List<ExerciseInfo> list)
    {
    }

    @Override
    public final void saveToCache(Object result)
    {
    }

    @Override
    protected final IJsonable parseJsonItem(JsonObject jsonObject)
    {
        // Each JSON item is turned into a result object by ListExerciseHistoryApi.fromJson.
        return ListExerciseHistoryApi.fromJson(jsonObject);
    }

    /**
     * Passes both arguments unchanged to the ListExerciseHistoryApi constructor.
     */
    public ExerciseInfoList(int i, long l)
    {
        super(i, l);
    }
}
