/*
 * JSON model holding a list of LectureExerciseInfo entries, empty by default, which toString
 * renders through JsonParser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习状态数据
 *
 */
public final class ExerciseListData implements JsonModel {
    /** 单个习题集合点 */
    private List<LectureExerciseInfo> exercises = new ArrayList<>();

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
