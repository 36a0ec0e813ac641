package unnamed;

public final class ExerciseUrls extends KeypointUrls {
    public static String getExerciseUrl(int i, long j) {
        return getKeypointBase(i) + "/exercises/" + j;
    }

    public static String getShareUrl(int i, String str) {
        // Only str is encoded here. The numeric keypoint id needs no encoding.
        return getKeypointBase(i) + "/shares/" + UrlUtils.encode(str, "UTF-8");
    }
}
