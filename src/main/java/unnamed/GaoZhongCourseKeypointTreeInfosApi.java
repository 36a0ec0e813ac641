/*
 * Requests the list of GaoZhong keypoint tree infos for a phase and parses each item into
 * GaoZhongKeypointTreeInfo. It uses the same URL builder as the ChuZhong request, differing in
 * item type and API name.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.misc.GaoZhongKeypointTreeInfo;
import com.google.gson.JsonObject;

public class GaoZhongCourseKeypointTreeInfosApi extends ObjectListRequest {
    @Override
    protected final String getApiName() {
        return "GetGaoZhongCourseKeypointTreeInfosApi";
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, GaoZhongKeypointTreeInfo.class);
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
        return ContainerFragment.class;
    }

    public GaoZhongCourseKeypointTreeInfosApi(int phase) {
        super(KeypointUrls.getKeypointTreesUrl(phase), null);
    }
}
