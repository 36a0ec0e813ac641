/*
 * Receives the UserSubject that the user picked.
 */
package unnamed;

import com.vallenix.android.s.data.practice.UserSubject;

public interface SubjectSelectListener {
    void onSubjectSelected(UserSubject userSubject);
}
