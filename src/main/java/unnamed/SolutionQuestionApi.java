package unnamed;

/**
 * A request after which the marks of its question are read again from the local solution.
 */
public interface SolutionQuestionApi extends UserExerciseApi {
}
