/*
 * Caches every Course in a TreeMap keyed by id, filled by flattening the courses of each Subject
 * returned by SubjectListApi. Lookups first try the cache, then force a synchronous reload, and as
 * a last resort start a CourseSubjectLoader once. Reads and reloads are synchronized on the one
 * instance, so they never see a half-cleared map. getSprintCourses filters the same cache by
 * phase, sprint flag and major.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class CourseManager extends UserScopedManager
{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile CourseManager instance;
    
    private TreeMap<Integer, Course> courseMap;
    /**
     * Set to true once requestCourses has started a loader. No code here resets it, so each
     * instance starts at most one loader.
     */
    private boolean courseFetchRequested;
    
    private CourseManager() {
	this.courseMap = new TreeMap<Integer, Course>();
	this.courseFetchRequested = false;
    }
    
    public static CourseManager getInstance() {
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                	instance = new CourseManager();
                }
            }
        }
        return instance;
    }
    
    public final String getCourseName(int courseId) {
        Course course = this.getCourse(courseId);
        return course != null ? course.getName() : null;
    }
    
    public final String getCoursePrefix(int courseId) {
        Course course = this.getCourse(courseId);
        return course != null ? course.getPrefix() : null;
    }
    
    /**
     * Ids of 0 or less return null without touching the cache. A miss costs one full synchronous
     * reload before falling back to the loader.
     */
    public final synchronized Course getCourse(int courseId) {
        Course course = null;
        if (courseId > 0) {
            // First look in the cache.
            loadCourses(false);
            course = courseMap.get(courseId);
            if (course == null) {
                // Not cached: reload the courses and look again.
                loadCourses(true);
                course = courseMap.get(courseId);
            }
            if (course == null) {
                // Still missing: request the courses again.
                requestCourses();
            }
        }
        return course;
    }
    
    public final boolean isSprintCourse(int courseId) {
        Course course = getCourse(courseId);
        return course != null && course.isSprint();
    }
    
    /**
     * A major of 0 on either side matches everything. For example, with major 2, courses of major
     * 0 or 2 are kept and major 3 is dropped; the phase must match exactly. The result is
     * ascending by id.
     */
    public final synchronized Course[] getSprintCourses(int phaseId, int major) {
        this.loadCourses(false);
        List<Course> courses = new ArrayList<Course>();
        for (Course course : courseMap.values()) {
    		if (course.getPhaseId() == phaseId
    				&& course.isSprint()
    				&& (major == 0
						|| course.getMajor() == 0
						|| major == course.getMajor())) {
    			courses.add(course);
    		}
        }
        Collections.sort(courses, new CourseIdComparator(this));
        return courses.toArray(new Course[0]);
    }
    
    /**
     * @param reload
     *            whether to reload the cache even when it is not empty.
     */
    @SuppressWarnings("unchecked")
    private synchronized void loadCourses(boolean reload) {
        // Rebuilds in place when asked or when empty, so an empty result from SubjectListApi is
        // retried on every lookup.
        if (reload || CollectionUtils.isEmpty(courseMap)) {
            if (courseMap == null) {
                courseMap = new TreeMap<Integer, Course>();
            } else {
                courseMap.clear();
            }
            List<Subject> subjects = new SubjectListApi().get();
            for (Subject s : subjects) {
            	for (Course c : s.getCourses()) {
                    // If two subjects list the same course id, the one met later replaces the
                    // earlier entry.
                    courseMap.put(c.getId(), c);
                }
            }
        }
    }
    
    private synchronized void requestCourses() {
        if (!this.courseFetchRequested) {
        	this.courseFetchRequested = true;
            CourseSubjectLoader loader = new CourseSubjectLoader(this);
            loader.execute((TaskCallback) null);
        }
    }
    
    /**
     * Returns -1 when the context is not a CourseIdProvider. With the flag set, any value of 0 or less
     * throws instead.
     */
    public static int getCourseIdFromContext(Context ctx, boolean throwIllegalArgumentException) {
        // With the flag off, a context that is not a CourseIdProvider returns -1. With the flag
        // on, that same -1, or a provider id of 0, throws.
        int courseId = -1;
        if (ctx instanceof CourseIdProvider) {
            courseId = ((CourseIdProvider) ctx).getContextCourseId();
        }
        if (throwIllegalArgumentException && courseId <= 0) {
            throw new IllegalArgumentException("courseId should > 0");
        }
        return courseId;
    }
}
