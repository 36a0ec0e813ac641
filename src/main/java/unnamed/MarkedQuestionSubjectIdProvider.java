package unnamed;

/**
 * Supplies the subject id.
 */
public interface MarkedQuestionSubjectIdProvider
{
    int getContextSubjectId();
}
