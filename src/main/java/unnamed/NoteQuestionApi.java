package unnamed;

/**
 * A request that drops the note of a question.
 */
public abstract class NoteQuestionApi implements UserExerciseApi {
    public int questionId;

    @Override
    public int getQuestionId() {
        return questionId;
    }
}
