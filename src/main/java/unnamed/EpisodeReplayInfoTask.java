/*
 * Fetches an episode's replay info with a GET request and parses the response body into an
 * EpisodeReplayInfo.
 */
package unnamed;

import com.vallenix.tutor.data.episode.EpisodeReplayInfo;

public class EpisodeReplayInfoTask extends BaseGetRequest<NoopCallback, EpisodeReplayInfo> implements ReplayRequest {
    @Override
    protected final EpisodeReplayInfo parseResponse(ApiResponse response) {
        String json = JsonUtils.getString(response);
        // When the body is blank, parsing is skipped and null is returned, so callers must handle
        // a null result.
        if (StringUtils2.isBlank(json)) {
            return null;
        }
        return JsonParser.fromJson(json, EpisodeReplayInfo.class);
    }

    public EpisodeReplayInfoTask(String url) {
        super(url, null);
    }

    @Override
    protected final String getApiName() {
        return "/tutor-replay/{api}/solution/episodes/{episodeId}/replay::GET";
    }
}
