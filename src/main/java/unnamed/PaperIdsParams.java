/*
 * Sends the paper ids as one comma-separated paperIds value.
 */
package unnamed;

public final class PaperIdsParams extends RequestParams {

	public PaperIdsParams(final int[] ids) {
		addParam("paperIds", StringUtils.join(ids, ",", null, null));
	}
}
