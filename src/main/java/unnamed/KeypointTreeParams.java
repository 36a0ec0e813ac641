/*
 * Always asks for the deep tree; a treeId of -1 leaves treeId out, and smart adds filter=smart.
 */
package unnamed;

public final class KeypointTreeParams extends RequestParams {
    public KeypointTreeParams(int treeId, boolean smart) {
        addParam("deep", true);
        if (treeId != -1) {
            addParam("treeId", treeId);
        }
        if (smart) {
            addParam("filter", "smart");
        }
    }
}
