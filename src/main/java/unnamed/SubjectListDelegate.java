/*
 * Receives the id of the subject that was clicked in a list.
 */
package unnamed;

public interface SubjectListDelegate {

    void onSubjectClick(int subjectId);
}
