/*
 * Builds request parameters holding the given projectId and productId, as version lookups use.
 */
package unnamed;

public final class ProjectProductParams extends AbstractCallback
{
    public ProjectProductParams(int projectId, int productId) {
        super();
        this.addParam("projectId", projectId);
        this.addParam("productId", productId);
    }
}
