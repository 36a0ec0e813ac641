/*
 * Requests the list of ChuZhong keypoint tree infos for a phase and parses each item into
 * ChuZhongKeypointTreeInfo, with ContainerFragment as its loading dialog. It sends no params, so
 * the phase only shapes the URL.
 */
package unnamed;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.misc.ChuZhongKeypointTreeInfo;
import com.google.gson.JsonObject;

public class ChuZhongCourseKeypointTreeInfosApi extends ObjectListRequest {
    @Override
    protected final String getApiName() {
        return "GetChuZhongCourseKeypointTreeInfosApi";
    }

    @Override
    protected final IJsonable parseItem(JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, ChuZhongKeypointTreeInfo.class);
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
        return ContainerFragment.class;
    }

    public ChuZhongCourseKeypointTreeInfosApi(int phase) {
        super(KeypointUrls.getKeypointTreesUrl(phase), null);
    }
}
