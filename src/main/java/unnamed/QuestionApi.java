package unnamed;

/**
 * A request about one question of a subject.
 */
public interface QuestionApi extends UserExerciseApi {
    int getSubjectId();
}
