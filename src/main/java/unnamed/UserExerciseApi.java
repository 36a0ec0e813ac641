package unnamed;

/**
 * A request that changes what the user did with questions: answers, collects or notes. Its
 * response updates the local history.
 */
public interface UserExerciseApi {
    int getPhaseId();

    int getQuestionId();
}
