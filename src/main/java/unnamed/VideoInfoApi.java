/*
 * Request that sends the question ids to the video info URL and parses the JSON reply into a map
 * from question id to VideoInfo.
 */
package unnamed;

import com.vallenix.android.s.video.data.VideoInfo;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class VideoInfoApi extends ObjectRequest {
    public VideoInfoApi(List<Integer> questionIds) {
        super(BaseApiUrls.getVideoInfoUrl(), new QuestionIdsParams(questionIds));
    }

    @Override
    protected final Object parseResult(JsonObject json) {
        // The anonymous TypeToken subclass keeps the generic map type at run time so Gson can
        // build it.
        return JsonParser.fromJson(json, new TypeToken<Map<Integer, VideoInfo>>() {
        });
    }

    @Override
    protected final String getApiName() {
        return "GetVideoInfoApi";
    }
}
