package unnamed;

/**
 * A request that saves the answers of an exercise.
 */
public interface ExerciseApi extends UserExerciseApi {
}
