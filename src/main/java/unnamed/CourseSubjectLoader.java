/*
 * A SubjectListApi whose two cache hooks both return null, so it reports no cached subjects.
 * CourseManager creates one in requestCourses.
 */
package unnamed;

import com.vallenix.android.s.data.Subject;

import java.util.List;

final class CourseSubjectLoader extends SubjectListApi {
	final CourseManager courseManager;

	CourseSubjectLoader(final CourseManager courseManager) {
		super();
		this.courseManager = courseManager;
	}

	@Override
	public final Object loadCache() {
		return null;
	}

	@Override
	public final List<Subject> loadCachedSubjects() {
		return null;
	}
}
