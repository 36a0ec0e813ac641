package unnamed;

public class KeypointUrls {
    public static String getKeypointBase(int phaseId) {
        return BaseApiUrls.getAndroidBase() + "/" + CourseManager.getInstance().getCoursePrefix(phaseId);
    }

    public static String getKeypointTreeUrl(int phase) {
        return getKeypointBase(phase) + "/users/keypoint-tree";
    }

    public static String getKeypointTreesUrl(int phase) {
        return getKeypointBase(phase) + "/keypoint-trees";
    }

    public static String getKeypointReportUrl(int phase, int keypointId) {
        return getKeypointBase(phase) + "/users/" + keypointId + "/reports/simple";
    }
}
