/*
 * Sends an EstimateReport as the request body to the same report URL that GetEstimateReportApi
 * reads, keyed by estimate id.
 */
package unnamed;

import com.vallenix.android.s.estimate.data.EstimateReport;

public class PutEstimateReportApi extends JsonRawRequest {

    public PutEstimateReportApi(int estimateId, EstimateReport estimateReport) {
        super(ApiUrls.getEstimateReportUrl(estimateId), estimateReport);
    }

    @Override
    protected final String getApiName() {
        return "PutEstimateReportApi";
    }

    @Override
    protected final Object parseResponse(ApiResponse apiResponse) {
        // The response body is ignored, and callers always get null.
        return null;
    }
}
