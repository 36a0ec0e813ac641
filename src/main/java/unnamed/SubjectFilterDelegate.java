package unnamed;

import com.vallenix.android.s.data.Subject;

import java.util.List;

/**
 * Feeds the subject filter and hears the choice (a subject id, -1 for all) with the list's
 * scroll state.
 */
public interface SubjectFilterDelegate {
    List<Subject> getSubjects();

    int getSelectedSubjectId();

    void onSubjectSelected(int subjectId, int[] scrollY);
}
