/*
 * Builds request parameters holding only courseId, because the char base constructor adds no type.
 */
package unnamed;

public final class CourseIdParams extends TypeIdParams
{
    public CourseIdParams(int courseId) {
        super('\0');
        this.addParam("courseId", courseId);
    }
}
