/*
 * Gives the subject id that belongs to the caller's context.
 */
package unnamed;

public interface SubjectIdProvider {
    int getContextSubjectId();
}
