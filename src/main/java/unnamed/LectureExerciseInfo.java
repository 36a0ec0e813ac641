/*
 * JSON model for one exercise: an untyped pages list, empty by default, and a status starting at
 * CommonEnum$ExerciseStatus.BEFORE, serialized by JsonParser.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum$ExerciseStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习单个习题信息点
 *
 */
public final class LectureExerciseInfo implements JsonModel {
    private List<Object> pages = new ArrayList<>();
    /** 状态 */
    private CommonEnum$ExerciseStatus status = CommonEnum$ExerciseStatus.BEFORE;

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
