/*
 * Request parameters for the course keypoint tree update, holding one treeId value.
 */
package unnamed;

public final class CourseKeypointTreeParams extends AbstractCallback {
    public CourseKeypointTreeParams(int treeId) {
        addParam("treeId", treeId);
    }
}
