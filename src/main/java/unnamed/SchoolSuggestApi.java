/*
 * Suggests schools in a phase that match a search text and parses each item as a School; results
 * are not cached.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.misc.School;
import com.google.gson.JsonObject;

public class SchoolSuggestApi extends BaseApi {

    public SchoolSuggestApi(final int phaseId, final String query) {
        super(BaseApiUrls.getSuggestSchoolUrl(phaseId), new SchoolQueryParams(query));
    }

    @Override
    protected final IJsonable parseItem(final JsonObject item) {
        return JsonListParser.parse(item, School.class);
    }

    @Override
    protected final String getApiName() {
        return "SchoolSuggestApi";
    }
}
