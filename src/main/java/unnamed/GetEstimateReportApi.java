/*
 * Fetches the estimate report for one estimate and paper, parses it as EstimateReport and keeps it
 * in the shared report cache under the request's cache key. A 404 is treated as handled instead of
 * going to the default error handling.
 */
package unnamed;

import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.s.estimate.data.EstimateReport;
import com.google.gson.JsonObject;

public final class GetEstimateReportApi extends JsonObjectApi implements CacheableApi {
    public GetEstimateReportApi(int estimateId, int paperId) {
        super(ApiUrls.getEstimateReportUrl(estimateId), new EstimateReportParams(paperId));
    }

    @Override
    protected final String getApiName() {
        return "GetEstimateReportApi";
    }

    @Override
    protected final boolean handleHttpError(HttpStatusException httpStatusException) {
        if (httpStatusException.getStatusCode() == 404) {
            // Returning true marks the 404 as handled here, while every other status goes to the
            // base handler.
            return true;
        }
        return super.handleHttpError(httpStatusException);
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonListParser.parse(jsonObject, EstimateReport.class);
    }

    @Override
    public final Object loadCache() {
        SharedDataCache sharedDataCache = SharedDataCache.getInstance();
        String cacheKey = getCacheKey();
        // Reads the shared report cache by the same key that saveCache writes with.
        return sharedDataCache.estimateReportCache.get(cacheKey).value;
    }

    @Override
    public final void saveCache(Object result) {
        EstimateReport estimateReport = (EstimateReport) result;
        SharedDataCache sharedDataCache = SharedDataCache.getInstance();
        String cacheKey = getCacheKey();
        // Nothing is stored for an empty key or a null report, so a null result leaves any earlier
        // entry in place.
        if (StringUtils.isNotEmpty(cacheKey) && estimateReport != null) {
            sharedDataCache.estimateReportCache.put(cacheKey, estimateReport);
        }
    }
}
