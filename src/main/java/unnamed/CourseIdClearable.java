/*
 * Adds deletion of rows by course id to the CourseIdScoped contract.
 */
package unnamed;

public interface CourseIdClearable extends CourseIdScoped {
    void clearByCourseId(int courseId);
}
