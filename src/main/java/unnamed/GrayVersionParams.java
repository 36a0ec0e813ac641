/*
 * Builds gray-version request parameters with projectId 1 and productId 111, calling
 * NetworkState.ensureLoaded before each.
 */
package unnamed;

public final class GrayVersionParams extends AbstractCallback
{
    public GrayVersionParams() {
        super();
        NetworkState.ensureLoaded();
        this.addParam("projectId", 1);
        NetworkState.ensureLoaded();
        this.addParam("productId", 111);
    }
}
