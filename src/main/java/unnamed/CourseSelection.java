/*
 * Holds what SubjectLogic.selectCourses chose for a subject: the courses kept and whether sprint
 * or major filtering was applied to them.
 */
package unnamed;

import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.Subject;

import java.util.List;

public final class CourseSelection {
    public Subject subject;
    public List<Course> courses;
    public boolean filtered;

    public CourseSelection(Subject subject, boolean filtered, List<Course> courses) {
        this.subject = subject;
        this.filtered = filtered;
        this.courses = courses;
    }
}
