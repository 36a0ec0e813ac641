/*
 * Request parameters that carry only the paper id, under the paperId key.
 */
package unnamed;

public final class EstimateReportParams extends RequestParams {
    public EstimateReportParams(int paperId) {
        addParam("paperId", paperId);
    }
}
