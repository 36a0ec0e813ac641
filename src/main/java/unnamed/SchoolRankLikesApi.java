/*
 * Fetches likes for one rank list, sending its id as rankListId, and parses the reply into a map
 * of Integer keys to LikeItem values.
 */
package unnamed;

import com.vallenix.android.s.data.discovery.leaderboard.LikeItem;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SchoolRankLikesApi extends ObjectRequest
{
    @Override
    protected final Object parseResult(final JsonObject jsonObject) {
        // The anonymous TypeToken keeps the Map<Integer, LikeItem> type at runtime, so Gson parses
        // the keys as Integer.
        return JsonParser.parseMap(jsonObject, new TypeToken<Map<Integer, LikeItem>>() {});
    }
    
    /**
     * s is sent as rankListId to the getXiaobaLikesUrl URL.
     */
    public SchoolRankLikesApi(final String s) {
        super(ApiUrls.getXiaobaLikesUrl(), new RankListParams(s));
    }
    
    @Override
    protected final String getApiName() {
        return "GetSchoolRankLikesApi";
    }
}
