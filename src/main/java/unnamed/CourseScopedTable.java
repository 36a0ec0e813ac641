/*
 * Adds deletion by course, and by course plus keypoint ids, to CourseScoped.
 */
package unnamed;

public interface CourseScopedTable extends CourseScoped {
    void deleteByCourseAndKeypointIds(int courseId, int[] keypointIds);

    void deleteByCourseId(int courseId);
}
