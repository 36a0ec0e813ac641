/*
 * Builds a request that sets the keypoint tree chosen for a course. At construction it also evicts
 * the user's cached tree for that course and records the new tree id locally, before any request
 * is sent.
 */
package unnamed;

import com.vallenix.android.uni.exception.NotLoginException;

public class UpdateCourseKeypointTreeApi extends BodyRequest implements Refreshable {
    public UpdateCourseKeypointTreeApi(int courseId, int treeId) {
        super(BaseApiUrls.getProfileBase() + "/keypoint-trees/courses/" + courseId, new CourseKeypointTreeParams(treeId));

        // Without a logged-in user, the eviction and local update are skipped and only logged, but
        // the request object is still built.
        try {
            UserLogic.getInstance();
            int userId = UserLogic.getUserId2();
            (new CourseKeypointTreeApi(courseId)).evictFromCache(userId);
            LearningPrefs.getInstance();
            LearningPrefs.setCourseTreeId(new CourseKeypointTreeApi(), courseId, treeId);
        } catch (NotLoginException e) {
            Logger.error(this.getApiName(), "", e);
        }

    }

    @Override
    protected final String getApiName() {
        return "UpdateCourseKeypointTreeApi";
    }

    @Override
    protected final Object parseResponse(ApiResponse response) {
        return null;
    }
}
