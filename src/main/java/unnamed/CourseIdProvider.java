/*
 * Declares a single method that returns a course id as an int.
 */
package unnamed;

public interface CourseIdProvider {
    int getContextCourseId();
}
