/*
 * Builds request parameters holding only the given rankListId string.
 */
package unnamed;

public final class RankListParams extends AbstractCallback
{
    public RankListParams(String rankListId) {
        super();
        this.addParam("rankListId", rankListId);
    }
}
