/*
 * Fetches score information for one paper, parses it as PaperScoreInfo and caches it in the shared
 * paper score cache keyed by paper id.
 */
package unnamed;

import com.vallenix.android.s.estimate.data.PaperScoreInfo;
import com.google.gson.JsonObject;

public final class GetPaperScoreInfoApi extends JsonObjectApi implements CacheableApi {
    /**
     * Kept because both cache methods use it as their key.
     */
    private int paperId;

    public GetPaperScoreInfoApi(int paperId) {
        super(ApiUrls.getPaperScoreInfoUrl(paperId), null);
        this.paperId = paperId;
    }

    @Override
    protected final String getApiName() {
        return "GetPaperScoreInfoApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonListParser.parse(jsonObject, PaperScoreInfo.class);
    }

    @Override
    public final Object loadCache() {
        SharedDataCache sharedDataCache = SharedDataCache.getInstance();
        int id = this.paperId;
        return sharedDataCache.paperScoreCache.get(Integer.valueOf(id)).value;
    }

    @Override
    public final void saveCache(Object result) {
        PaperScoreInfo paperScoreInfo = (PaperScoreInfo) result;
        SharedDataCache sharedDataCache = SharedDataCache.getInstance();
        int id = this.paperId;
        // A null result is not stored, so an earlier cached entry for the same paper survives.
        if (paperScoreInfo != null) {
            sharedDataCache.paperScoreCache.put(Integer.valueOf(id), paperScoreInfo);
        }
    }
}
