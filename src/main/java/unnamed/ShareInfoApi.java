/*
 * Fetches share info, parsed into ShareInfo, from one of three places: a caller-given URL, the
 * keypoint base URL for a type plus /report/share/info, or the lottery share URL. The static
 * factories pick the parameter set (TypeIdParams or AwardParams) and the constructor that matches
 * it.
 */
package unnamed;

import com.vallenix.android.s.data.addon.ShareInfo;
import com.google.gson.JsonObject;

public final class ShareInfoApi extends ObjectRequest implements ShareApi
{
    @Override
    protected final Object parseResult(JsonObject jsonObject) {
        return JsonParser.parse(jsonObject, ShareInfo.class);
    }

    public static ShareInfoApi forSource(String source) {
        // source is the full URL, and the empty TypeIdParams sends no parameters.
        return new ShareInfoApi(source, new TypeIdParams());
    }

    public static ShareInfoApi forIdAndTreeLong(int type, long id, int treeId) {
        TypeIdParams params;
        // A treeId of -1 means no tree: id 42 with treeId 7 sends type 3, id 42 and treeId 7,
        // while treeId -1 sends type 3 and id 42.
        if (treeId != -1) {
            params = new TypeIdParams(id, treeId);
        } else {
            params = new TypeIdParams(3, id);
        }
        return new ShareInfoApi(type, params);
    }

    public static ShareInfoApi forIdAndTree(int type, int id, int treeId) {
        TypeIdParams params;
        // Same choice for int ids but with type 10, so id 5 with treeId -1 sends type 10 and id 5.
        if (treeId != -1) {
            params = new TypeIdParams(id, treeId);
        } else {
            params = new TypeIdParams(id);
        }
        return new ShareInfoApi(type, params);
    }

    public static ShareInfoApi forType(int type, int awardId) {
        // Here type is sent as a parameter and does not choose the URL.
        return new ShareInfoApi(new AwardParams(type, awardId));
    }

    public ShareInfoApi(int type, TypeIdParams params) {
        super(KeypointUrls.getKeypointBase(type) + "/report/share/info", params);
    }

    public ShareInfoApi(TypeIdParams params) {
        this(BaseApiUrls.getLotteryShareUrl(), params);
    }

    public ShareInfoApi(String url, TypeIdParams params) {
        super(url, params);
    }

    private ShareInfoApi(AwardParams awardParams) {
        super(BaseApiUrls.getLotteryShareUrl(), awardParams);
    }

    @Override
    protected final String getApiName() {
        return "GetShareInfoApi";
    }
}
