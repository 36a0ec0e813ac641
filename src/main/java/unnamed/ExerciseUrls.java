package unnamed;

public final class ExerciseUrls extends KeypointUrls {
    public static String getExerciseUrl(int courseId, long exerciseId) {
        return getKeypointBase(courseId) + "/exercises/" + exerciseId;
    }

    public static String getShareUrl(int courseId, String sharedId) {
        // Only sharedId is encoded here. The numeric keypoint id needs no encoding.
        return getKeypointBase(courseId) + "/shares/" + UrlUtils.encode(sharedId, "UTF-8");
    }
}
