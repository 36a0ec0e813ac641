/*
 * Builds course-scoped keypoint endpoint URLs. Each one joins the Android API base, a slash and
 * the course prefix, then appends a fixed path.
 */
package unnamed;

public class KeypointUrls {
    public static String getKeypointBase(int courseId) {
        return BaseApiUrls.getAndroidBase() + "/" + CourseManager.getInstance().getCoursePrefix(courseId);
    }

    public static String getKeypointTreeUrl(int courseId) {
        return getKeypointBase(courseId) + "/users/keypoint-tree";
    }

    public static String getKeypointTreesUrl(int courseId) {
        return getKeypointBase(courseId) + "/keypoint-trees";
    }

    /**
     * The userId is joined as a decimal, so 42 gives base/prefix/users/42/reports/simple.
     */
    public static String getKeypointReportUrl(int courseId, int userId) {
        return getKeypointBase(courseId) + "/users/" + userId + "/reports/simple";
    }
}
