package unnamed;

import com.vallenix.android.uni.data.exercise.Exercise;

/**
 * Base of the filters that show only some questions of an exercise (see WrongAnswerFilter).
 */
public class ExerciseFilter extends ExerciseData {

    public ExerciseFilter(Exercise exercise) {
        super(exercise);
    }
}
