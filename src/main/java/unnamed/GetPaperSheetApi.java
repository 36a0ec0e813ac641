/*
 * Fetches one paper's sheet by id with no query parameters and parses the response as PaperSheet.
 * Unlike the score and report requests, it has no cache methods.
 */
package unnamed;

import com.vallenix.android.s.estimate.data.PaperSheet;
import com.google.gson.JsonObject;

public final class GetPaperSheetApi extends JsonObjectApi {
    public GetPaperSheetApi(int paperId) {
        super(ApiUrls.getPaperUrl(paperId), null);
    }

    @Override
    protected final String getApiName() {
        return "GetPaperSheetApi";
    }

    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonListParser.parse(jsonObject, PaperSheet.class);
    }
}
