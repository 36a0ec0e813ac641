package unnamed;

public final class KeypointTreeParams extends RequestParams {
    /**
     * deep is always true. treeId -1 leaves treeId out. true adds filter=smart.
     */
    public KeypointTreeParams(int paramInt, boolean paramBoolean) {
        addParam("deep", true);
        if (paramInt != -1) {
            addParam("treeId", paramInt);
        }
        if (paramBoolean) {
            addParam("filter", "smart");
        }
    }
}
